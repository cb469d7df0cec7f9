package com.telvevan.aplacash.clientes.home;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.cashout.CashoutOptionsActivity;
import com.telvevan.aplacash.clientes.ui.chat.ChatActivity;
import com.telvevan.aplacash.clientes.ui.chat.orders.ChatOrdersActivity;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.LoadBalanceOptionsActivity;
import com.telvevan.aplacash.clientes.ui.loans.LoansActivity;
import com.telvevan.aplacash.clientes.ui.payservices.PayServicesActivity;
import com.telvevan.aplacash.clientes.ui.paystores.PayToStoreActivity;
import com.telvevan.aplacash.clientes.ui.promotions.PromotionsActivity;
import com.telvevan.aplacash.clientes.ui.sendmoney.SendMoneyActivity;
import com.telvevan.aplacash.clientes.ui.transactions.TransactionsActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Api;
import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Home, its promotion banner, its loan offers, and the permission rule of the actions. */
public class HomeTest extends AppTestBase {

    /** Each action: its title (tile and drawer item), its drawer item id and the screen it opens. */
    private static final Object[][] ACTIONS = {
            {R.string.home_action_send_money, R.id.menuItemSendMoney, SendMoneyActivity.class},
            {R.string.home_action_pay_to_stores, R.id.menuItemPayStores, PayToStoreActivity.class},
            {R.string.home_action_transactions, R.id.menuItemTransactions, TransactionsActivity.class},
            {R.string.home_action_buy_credit, R.id.menuItemLoadBalance, LoadBalanceOptionsActivity.class},
            {R.string.home_action_chat, R.id.menuItemChat, ChatActivity.class},
            {R.string.home_action_cashout, R.id.menuItemCashout, CashoutOptionsActivity.class},
            {R.string.home_action_pay_services, R.id.menuItemPayServices, PayServicesActivity.class},
            {R.string.home_action_orders, R.id.menuItemOrders, ChatOrdersActivity.class},
            {R.string.home_action_promotions, R.id.menuItemPromotions, PromotionsActivity.class},
            {R.string.home_action_loans, R.id.menuItemLoans, LoansActivity.class}};

    @Test
    public void ownerSeesNameBalanceEveryActionAndTheServersCounts() {
        HomeActivity home = signInHome(Seed.ANA);

        assertEquals("Ana Gómez", text(home, R.id.labelName));
        assertEquals(Api.money(state().person(state().userByEmail(Seed.ANA).personId).balance), text(home, R.id.labelBalance));
        assertEquals(titles(0, 8), tileTitles(home));
        assertEquals(titles(0, 10), drawerTitles(home));
        // Ana: 3 notifications not yet seen; 3 chat messages after her last read (1 from Bruno, 2 in the group)
        waitUntil(() -> "3".equals(notificationsBadge(home)) && "3".equals(chatBadge(home)));
    }

    @Test
    public void eachActionAndDrawerItemOpensItsScreen() {
        HomeActivity home = signInHome(Seed.ANA);
        List<View> tiles = tiles(home);
        for (int i = 0; i < 8; i++) {
            tiles.get(i).performClick();
            assertEquals(ACTIONS[i][2], opened(home));
        }
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        Menu menu = ((NavigationView) home.findViewById(R.id.navView)).getMenu();
        for (Object[] action : ACTIONS) {
            drawer.openDrawer(GravityCompat.START, false);
            menu.performIdentifierAction((Integer) action[1], 0);
            // The app closes the drawer animated; the host draws no frames, so the close ends at once
            drawer.closeDrawer(GravityCompat.START, false);
            assertEquals(action[2], opened(home));
        }
    }

    @Test
    public void anExtensionSeesOnlyThePermittedActionsAndItsOwnCounts() {
        // Carla may see movements, pay in stores and chat; pay services and orders are for everyone
        HomeActivity home = signInHome(Seed.CARLA);

        List<String> permitted = Arrays.asList(string(R.string.home_action_pay_to_stores),
                string(R.string.home_action_transactions), string(R.string.home_action_chat),
                string(R.string.home_action_pay_services), string(R.string.home_action_orders));
        assertEquals(permitted, tileTitles(home));
        List<String> drawer = new ArrayList<>(permitted);
        drawer.addAll(titles(8, 10));
        assertEquals(drawer, drawerTitles(home));
        // No notifications for Carla, once the server's count has come; one group message after her last read
        waitUntil(() -> "1".equals(chatBadge(home)) && notificationsCounted(home));
        assertNull(notificationsBadge(home));
    }

    @Test
    public void promotionsAndLoansRotateEveryFiveSecondsAndOpenTheirScreens() {
        State s = state();
        synchronized (s) {
            // Farmacia's promotion in the banner too, and a second loan offer for Ana
            s.promotions.get(1).banner = true;
            State.User ana = s.userByEmail(Seed.ANA);
            State.LoanOffer offer = new State.LoanOffer();
            offer.userId = ana.id;
            offer.notificationId = s.notify(ana, "Tenés un préstamo para tu auto", null, null).id;
            offer.message = "Préstamo prendario en 24 cuotas";
            offer.maxAmount = 300000;
            s.loanOffers.add(offer);
        }
        HomeActivity home = signInHome(Seed.ANA);
        String[][] shown = {{"Almacén Don Pepe", "Préstamo de hasta $ 50.000,00"},
                {"Farmacia Central", "Préstamo de hasta $ 300.000,00"}, {"Almacén Don Pepe", "Préstamo de hasta $ 50.000,00"}};
        for (int i = 0; i < shown.length; i++) {
            if (i > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            assertEquals(shown[i][0], text(home, R.id.labelStoreName));
            assertEquals(shown[i][1], text(home, R.id.labelLoanBanner));
        }

        click(home, R.id.viewPromotions);
        assertEquals(PromotionsActivity.class, opened(home));
        click(home, R.id.viewLoans);
        assertEquals(LoansActivity.class, opened(home));
    }

    /** Signs in and waits for the server's answers the home screen shows (loans, chat count). */
    private HomeActivity signInHome(String email) {
        HomeActivity home = (HomeActivity) signIn(email);
        waitUntil(() -> home.findViewById(R.id.progressLoans).getVisibility() == View.GONE
                && home.findViewById(R.id.progressPromotions).getVisibility() == View.GONE && chatBadge(home) != null);
        return home;
    }

    private List<String> titles(int from, int to) {
        List<String> titles = new ArrayList<>();
        for (int i = from; i < to; i++) {
            titles.add(string((Integer) ACTIONS[i][0]));
        }
        return titles;
    }

    private static Class<?> opened(Activity from) {
        try {
            return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The action tiles, laid out as on screen. */
    private static List<View> tiles(Activity home) {
        return rowsShown(home.findViewById(R.id.listHomeActions));
    }

    private static List<String> tileTitles(Activity home) {
        return texts(home.findViewById(R.id.listHomeActions), R.id.labelTitle);
    }

    /** The drawer's action items (group 1) and promotions and loans (group 2). */
    private static List<String> drawerTitles(Activity home) {
        Menu menu = ((NavigationView) home.findViewById(R.id.navView)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() != 0) {
                titles.add(menu.getItem(i).getTitle().toString());
            }
        }
        return titles;
    }

    /** The count on the toolbar's notifications badge; null when hidden. */
    static String notificationsBadge(Activity home) {
        View action = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.actionNotifications).getActionView();
        return shown(action.findViewById(R.id.view_alert_red_circle), action.findViewById(R.id.view_alert_count_textview));
    }

    /** Whether the server's count has reached the notifications badge (its count is set even when hidden). */
    private static boolean notificationsCounted(Activity home) {
        View action = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.actionNotifications).getActionView();
        return ((TextView) action.findViewById(R.id.view_alert_count_textview)).length() > 0;
    }

    /** The count on the chat tile's badge; null when hidden. */
    private String chatBadge(Activity home) {
        for (View tile : tiles(home)) {
            if (((TextView) tile.findViewById(R.id.labelTitle)).getText().toString().equals(string(R.string.home_action_chat))) {
                return shown(tile.findViewById(R.id.viewBadge), tile.findViewById(R.id.labelBadgeCount));
            }
        }
        return null;
    }

    private static String shown(View badge, TextView count) {
        return badge.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }
}
