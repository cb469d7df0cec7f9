package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The fixed seed of the stub server. Every seeded user's password is {@code clave123} (stored as
 * its md5, {@code eb52fc9a4b3a81a2000a9e774d5aa515}). Ids follow the order below (user id = person
 * id for the first eight).
 *
 * <pre>
 * user  e-mail                  who                 role
 *  1    ana@aplacash.test       Ana Gómez           owner, all permissions, balance 17.500
 *  2    bruno@aplacash.test     Bruno Díaz          owner, all permissions, balance 7.475
 *  3    carla@aplacash.test     Carla Gómez         extension of Ana: sees movements, pays stores,
 *                                                   chats; balance 1.200
 *  4    diego@aplacash.test     Diego Ruiz          pending activation: SMS code 482193, e-mail
 *                                                   code 735104 (fecha_bloqueo set)
 *  5    elena@aplacash.test     Elena Sosa          extension of Bruno, blocked by him
 *  6    federico@aplacash.test  Federico Paz        owner, terms not yet accepted, balance 500
 *  7    almacen@aplacash.test   Almacén Don Pepe    store (user type 2), balance 1.470
 *  8    farmacia@aplacash.test  Farmacia Central    store (user type 2)
 *  person 9 Gabriela Romero, DNI 33444555: a person without user (sign-up prefill).
 * </pre>
 *
 * Operation requests: 1 Ana paid Almacén 1.500 (approved); 2 Bruno sent Ana 2.000 (approved);
 * 3 Ana sent Bruno 300 (rejected by Bruno, amount returned); 4 Bruno sends Ana 500, pending (Ana
 * approves or rejects, Bruno may cancel; 505 held from Bruno); 5 Farmacia charges Ana 800, pending
 * (factor 1: approving debits Ana). Promotions: 1 Almacén 10% (home banner), 2 Farmacia 15%
 * refund with coupons (Ana holds coupon AC7K2P9Q), 3 Farmacia expired. Loan offers for Ana and
 * Bruno. Chats: Ana–Bruno, Ana–Almacén and group 1 "Familia Gómez" (Ana admin, Carla, Bruno).
 * Pyme bills: EMSA client 123456 / barcode 1010001234560000234550 ($ 2.345,50), Aguas account
 * 987654 / barcode 1020009876540000098700 ($ 987,00). Pyme services without bill: 103 TV (amount
 * typed, 200 to 10.000), 104 Club (an option, then the member's name).
 */
public final class Seed {

    public static final String PASSWORD = "clave123";
    public static final String ANA = "ana@aplacash.test";
    public static final String BRUNO = "bruno@aplacash.test";
    public static final String CARLA = "carla@aplacash.test";
    public static final String DIEGO = "diego@aplacash.test";
    public static final String ELENA = "elena@aplacash.test";
    public static final String FEDERICO = "federico@aplacash.test";
    public static final String ALMACEN = "almacen@aplacash.test";
    public static final String FARMACIA = "farmacia@aplacash.test";
    public static final String DIEGO_SMS_CODE = "482193";
    public static final String DIEGO_EMAIL_CODE = "735104";
    public static final String GABRIELA_DNI = "33444555";
    public static final String ANA_COUPON = "AC7K2P9Q";

    private Seed() {
    }

    public static void apply(State s) {
        catalogs(s);
        LocalDate today = LocalDate.now();

        // People and users
        State.User ana = user(s, person(s, "Ana", "Gómez", "30111222", "F", "1988-03-14", "154111222", 1, "Av. Mitre", "1234"), ANA, "anita");
        ana.setAllPermissions(true);
        ana.termsAccepted = true;
        ana.avatarId = s.addImage("image/png", png(new Color(0x26A69A), new Color(0xB2DFDB))).id;

        State.User bruno = user(s, person(s, "Bruno", "Díaz", "28333444", "M", "1981-11-02", "154222333", 1, "Santa Fe", "870"), BRUNO, "bruno_d");
        bruno.setAllPermissions(true);
        bruno.termsAccepted = true;

        State.User carla = user(s, person(s, "Carla", "Gómez", "42555666", "F", "2000-07-21", "154333444", 1, "Av. Mitre", "1234"), CARLA, "carli");
        carla.owner = false;
        carla.ownerUserId = ana.id;
        carla.permViewTransactions = true;
        carla.permPayStore = true;
        carla.permChat = true;
        carla.termsAccepted = true;

        State.User diego = user(s, person(s, "Diego", "Ruiz", "35777888", "M", "1991-01-30", "154444555", 2, "Córdoba", "455"), DIEGO, "diegor");
        diego.setAllPermissions(true);
        diego.blockDate = Api.ts(today.minusDays(1).atTime(18, 5));
        diego.smsCode = DIEGO_SMS_CODE;
        diego.emailCode = DIEGO_EMAIL_CODE;

        State.User elena = user(s, person(s, "Elena", "Sosa", "40999000", "F", "1997-05-09", "154555666", 1, "Santa Fe", "870"), ELENA, "ele");
        elena.owner = false;
        elena.ownerUserId = bruno.id;
        elena.permViewTransactions = true;
        elena.permChat = true;
        elena.termsAccepted = true;
        elena.blockDate = Api.ts(today.minusDays(5).atTime(10, 0));

        State.User federico = user(s, person(s, "Federico", "Paz", "32123456", "M", "1986-09-17", "154666777", 3, "San Martín", "210"), FEDERICO, "fede");
        federico.setAllPermissions(true);

        State.User almacen = store(s, "Almacén Don Pepe", "30712345678", ALMACEN, "Av. Mitre 950", "4433221", 0xEF6C00, 0xFFE0B2,
                "Frente del local", "Panes y facturas caseras");
        State.User farmacia = store(s, "Farmacia Central", "30798765432", FARMACIA, "Colón 1620", "4455667", 0x2E7D32, 0xC8E6C9,
                "Mostrador de atención", "Perfumería y cuidado personal");

        person(s, "Gabriela", "Romero", GABRIELA_DNI, "F", "1989-12-01", "154777888", 1, "Junín", "1500");

        State.Person pAna = s.person(ana.personId);
        State.Person pBruno = s.person(bruno.personId);
        State.Person pAlmacen = s.person(almacen.personId);
        State.Person pFarmacia = s.person(farmacia.personId);

        // Cards
        State.Card visa = card(s, pAna, 1, "4242", "12", String.valueOf(today.getYear() + 3), true, true);
        card(s, pAna, 2, "5454", null, null, false, false);
        card(s, pBruno, 1, "1111", "08", String.valueOf(today.getYear() + 2), true, true);

        // Movements and operation requests (dates moved back after each step)
        State.Movement m = s.credit(pAna, State.MOV_BUY_CREDIT, 12000, "Compra de saldo con tarjeta Visa", null);
        m.cardId = visa.id;
        m.reference = "Visa XXXX 4242";
        back(m, 20, 9);
        back(s.credit(pAna, State.MOV_LOAD_CASH, 5000, "Carga de saldo en Rapipago", null), 12, 11);
        back(s.credit(pBruno, State.MOV_BUY_CREDIT, 10000, "Compra de saldo con tarjeta Visa", null), 15, 16);
        back(s.credit(s.person(carla.personId), State.MOV_LOAD_CASH, 1200, "Carga de saldo en Rapipago", null), 4, 10);
        back(s.credit(s.person(federico.personId), State.MOV_BUY_CREDIT, 500, "Compra de saldo con tarjeta Visa", null), 8, 12);
        back(s.credit(s.person(elena.personId), State.MOV_LOAD_CASH, 300, "Carga de saldo en Rapipago", null), 30, 15);

        State.OperationRequest r1 = request(s, State.OP_PAY_STORE, ana, pAna, pAlmacen, 1500, 0, 30, "Compras del mes", 6);
        back(s.hold(r1, pAna, State.MOV_PAY_STORE, 1500, "Pago en Almacén Don Pepe"), 6, 17);
        approve(s, r1, State.MOV_STORE_INCOME, "Cobro de Ana Gómez", 6);
        s.favoriteStores.add(new State.FavoriteStore(ana.id, almacen.id));

        State.OperationRequest r2 = request(s, State.OP_SEND_MONEY, bruno, pBruno, pAna, 2000, 20, 0, "Lo del asado", 3);
        back(s.hold(r2, pBruno, State.MOV_SEND, 2020, "Envío de dinero a Ana Gómez"), 3, 20);
        State.Movement received = approve(s, r2, State.MOV_RECEIVE, "Envío de dinero de Bruno Díaz", 3);
        s.favoritePersons.add(new State.FavoritePerson(bruno.id, pAna.id));

        State.OperationRequest r3 = request(s, State.OP_SEND_MONEY, ana, pAna, pBruno, 300, 3, 0, "Entradas del cine", 2);
        back(s.hold(r3, pAna, State.MOV_SEND, 303, "Envío de dinero a Bruno Díaz"), 2, 13);
        s.release(r3, State.STATUS_REJECTED, "Devolución: envío rechazado por Bruno Díaz");
        back(s.movements.get(s.movements.size() - 1), 2, 19);
        r3.tsCancel = Api.ts(today.minusDays(2).atTime(19, 0));
        s.favoritePersons.add(new State.FavoritePerson(ana.id, pBruno.id));

        State.OperationRequest r4 = request(s, State.OP_SEND_MONEY, bruno, pBruno, pAna, 500, 5, 0, "Tu parte de la nafta", 0);
        back(s.hold(r4, pBruno, State.MOV_SEND, 505, "Envío de dinero a Ana Gómez"), 0, 8);

        State.OperationRequest r5 = request(s, State.OP_STORE_CHARGE, farmacia, pAna, pFarmacia, 800, 0, 16, "Pedido de perfumería", 0);
        r5.factor = 1;

        // Notifications
        State.Notification n;
        n = s.notify(ana, "Recibiste " + Api.money(2000) + " de Bruno Díaz", received.id, r2.id);
        n.ts = Api.ts(today.minusDays(3).atTime(20, 1));
        n.seen = true;
        n.selected = true;
        n = s.notify(ana, "Bruno Díaz rechazó tu envío de " + Api.money(300), null, r3.id);
        n.ts = r3.tsCancel;
        n.seen = true;
        State.Notification anaLoan = s.notify(ana, "Tenés un préstamo preaprobado de hasta " + Api.money(50000), null, null);
        anaLoan.ts = Api.ts(today.minusDays(1).atTime(9, 30));
        n = s.notify(ana, "Bruno Díaz te envió " + Api.money(500) + ". Aprobá o rechazá el envío.", null, r4.id);
        n.ts = r4.ts;
        n = s.notify(ana, "Farmacia Central te solicita un pago de " + Api.money(800), null, r5.id);
        n.ts = r5.ts;
        State.Notification brunoLoan = s.notify(bruno, "Tenés un préstamo preaprobado de hasta " + Api.money(20000), null, null);
        brunoLoan.ts = Api.ts(today.minusDays(2).atTime(9, 30));

        // Promotions and coupons
        State.Promotion p1 = promotion(s, almacen, "10% de descuento en tu compra", today.minusDays(30), today.plusDays(60));
        p1.storeDiscountPercentage = 10.0;
        p1.storePurchaseDiscountLimit = 500.0;
        p1.storeDayDiscountLimit = 1000.0;
        p1.otherBenefits = "Envío sin cargo a partir de " + Api.money(3000);
        p1.banner = true;
        State.Promotion p2 = promotion(s, farmacia, "15% de reintegro pagando con AplaCash", today.minusDays(10), today.plusDays(30));
        p2.aplaDiscountPercentage = 15.0;
        p2.aplaPurchaseRefundLimit = 300.0;
        p2.aplaDayRefundLimit = 600.0;
        p2.generateCoupon = "s";
        State.Promotion p3 = promotion(s, farmacia, "2x1 en protectores solares", today.minusDays(90), today.minusDays(1));
        p3.storeDiscountPercentage = 50.0;
        p3.storePurchaseDiscountLimit = 1500.0;
        State.Coupon coupon = new State.Coupon();
        coupon.code = ANA_COUPON;
        coupon.promotionId = p2.id;
        coupon.userId = ana.id;
        coupon.ts = Api.ts(today.minusDays(2).atTime(12, 0));
        s.coupons.add(coupon);

        // Loan offers
        loan(s, ana, anaLoan, "Tenés un préstamo preaprobado de hasta " + Api.money(50000) + " en hasta 12 cuotas.", 12, 50000);
        loan(s, bruno, brunoLoan, "Tenés un préstamo preaprobado de hasta " + Api.money(20000) + " en hasta 6 cuotas.", 6, 20000);

        // Chats
        State.ChatMessage c;
        message(s, bruno, ana.id, null, "Hola Ana, ¿cómo estás?", 3, 19, 40);
        c = message(s, ana, bruno.id, null, "¡Hola! Bien, ¿y vos?", 3, 19, 42);
        s.chatRead.put(State.chatKey(bruno.id, false, ana.id), c.id);
        c = message(s, bruno, ana.id, null, "Te mandé la plata del asado.", 3, 20, 2);
        s.chatRead.put(State.chatKey(ana.id, false, bruno.id), c.id);
        message(s, bruno, ana.id, null, "¿Te llegó el envío de hoy?", 0, 8, 10);
        message(s, ana, almacen.id, null, "¿Tienen pan casero hoy?", 1, 8, 15);
        c = message(s, almacen, ana.id, null, "Sí, hasta las 20 hs.", 1, 8, 30);
        s.chatRead.put(State.chatKey(ana.id, false, almacen.id), c.id);
        s.chatRead.put(State.chatKey(almacen.id, false, ana.id), c.id);

        State.ChatGroup group = new State.ChatGroup();
        group.id = s.nextId("group");
        group.name = "Familia Gómez";
        group.creatorUserId = ana.id;
        group.ts = Api.ts(today.minusDays(7).atTime(21, 0));
        s.chatGroups.add(group);
        s.groupMembers.add(new State.GroupMember(group.id, ana.id, true));
        s.groupMembers.add(new State.GroupMember(group.id, carla.id, false));
        s.groupMembers.add(new State.GroupMember(group.id, bruno.id, false));
        c = message(s, ana, null, group.id, "¿Quién lleva el postre el domingo?", 1, 21, 0);
        s.chatRead.put(State.chatKey(ana.id, true, group.id), c.id);
        c = message(s, carla, null, group.id, "Yo llevo el flan", 1, 21, 5);
        s.chatRead.put(State.chatKey(carla.id, true, group.id), c.id);
        c = message(s, bruno, null, group.id, "Yo las bebidas", 1, 21, 9);
        s.chatRead.put(State.chatKey(bruno.id, true, group.id), c.id);

        // Pyme bills
        bill(s, 101, "1010001234560000234550", "123456", "EMSA - Factura período actual", 2345.50);
        bill(s, 102, "1020009876540000098700", "987654", "Aguas de Misiones - Factura período actual", 987.00);
    }

    private static void catalogs(State s) {
        String[][] localities = {
                {"3300", "Posadas", "Misiones"}, {"3360", "Oberá", "Misiones"}, {"3380", "Eldorado", "Misiones"},
                {"3350", "Apóstoles", "Misiones"}, {"3370", "Puerto Iguazú", "Misiones"}, {"3400", "Corrientes", "Corrientes"},
                {"3500", "Resistencia", "Chaco"}, {"5000", "Córdoba", "Córdoba"}, {"2000", "Rosario", "Santa Fe"},
                {"1000", "Ciudad Autónoma de Buenos Aires", "Ciudad Autónoma de Buenos Aires"}};
        for (String[] l : localities) {
            State.Locality loc = new State.Locality();
            loc.id = s.nextId("locality");
            loc.postalCode = l[0];
            loc.name = l[1];
            loc.province = l[2];
            s.localities.add(loc);
        }

        // Emisors with their installments {installments, percentage, commission}
        emisor(s, "Visa", "1,3,6,12", "guardar", true, new double[][]{{1, 0, 0}, {3, 8, 15}, {6, 16, 15}, {12, 35, 15}});
        emisor(s, "Mastercard", "1,3,6", "guardar", true, new double[][]{{1, 0, 0}, {3, 9, 20}, {6, 18, 20}});
        emisor(s, "American Express", "1,3", "no_guardar", true, new double[][]{{1, 0, 0}, {3, 10, 25}});
        emisor(s, "Cabal", "1", "guardar", false, new double[][]{{1, 0, 0}});
        int year = LocalDate.now().getYear();
        for (int i = 0; i <= 10; i++) {
            s.years.add(String.valueOf(year + i));
        }

        State.Option decidir = option(s.loadOptions, "Tarjeta de crédito o débito", "Sin recargo", "decidir",
                "Pagá con tu tarjeta en un pago o en cuotas.");
        decidir.data = new State.DecidirData();
        decidir.data.urlToken = "https://live.decidir.com/api/v2/";
        decidir.data.publicKey = "clave-publica-de-prueba";
        decidir.data.cards.add(decidirCard(1, "Visa", 1, 3, 6));
        decidir.data.cards.add(decidirCard(104, "Mastercard", 1, 3));
        option(s.loadOptions, "Tarjeta AplaCard", "Según cuotas", "tarjeta_apla",
                "Cargá saldo con tus tarjetas guardadas o con una tarjeta nueva.");
        option(s.loadOptions, "MercadoPago", "Sin recargo", "mercado_pago", "Cargá saldo con tu cuenta de MercadoPago.");
        option(s.loadOptions, "Rapipago", "1,5% + " + Api.money(5), "rapipago",
                "Generá un pedido y pagalo en efectivo en cualquier sucursal de Rapipago.");
        option(s.loadOptions, "Cajeros AplaCash", "Sin recargo", "cajeros_apla_cash",
                "Acercate a un cajero AplaCash con tu DNI.");
        option(s.loadOptions, "Transferencia bancaria", "Sin recargo", "generica",
                "Transferí a la cuenta de AplaCash (CBU 0000003100012345678901) indicando tu DNI. La acreditación demora hasta 48 hs hábiles.");
        option(s.cashoutOptions, "Rapipago", "2% + " + Api.money(10), "rapipago",
                "Generá un pedido de retiro y cobralo en efectivo en cualquier sucursal de Rapipago.");
        option(s.cashoutOptions, "Cajeros AplaCash", "Sin recargo", "cajeros_apla_cash",
                "Retirá efectivo en un cajero AplaCash con tu DNI.");
        option(s.cashoutOptions, "Transferencia a tu cuenta bancaria", "Sin recargo", "generica",
                "Escribinos a retiros@aplacash.test con tu CBU. La transferencia demora hasta 48 hs hábiles.");
        option(s.servicePaymentOptions, "Recarga de celular", "Costo fijo " + Api.money(5), "recarga_celular",
                "Recargá crédito a cualquier celular.");
        option(s.servicePaymentOptions, "Pago de servicios", "Costo fijo " + Api.money(10), "pagos_pyme",
                "Pagá facturas de luz, agua, TV y más, con o sin factura.");

        String[] types = {"Envío de dinero", "Recepción de dinero", "Pago en comercio", "Cobro en comercio",
                "Compra de saldo", "Carga de saldo en efectivo", "Retiro de efectivo", "Recarga de celular",
                "Pago de servicios", "Reintegro de promoción", "Devolución"};
        for (String name : types) {
            State.TransactionType type = new State.TransactionType();
            type.id = s.nextId("transactionType");
            type.name = name;
            s.transactionTypes.add(type);
        }
        String[] statuses = {"Pendiente", "Aprobado", "Rechazado", "Cancelado"};
        for (int i = 0; i < statuses.length; i++) {
            State.RequestStatus st = new State.RequestStatus();
            st.id = i + 1;
            st.name = statuses[i];
            s.requestStatuses.add(st);
        }
        operationType(s, State.OP_SEND_MONEY, "Envío de dinero");
        operationType(s, State.OP_PAY_STORE, "Pago en comercio");
        operationType(s, State.OP_STORE_CHARGE, "Cobro de comercio");
        operationType(s, State.OP_LOAD_RAPIPAGO, "Carga de saldo en Rapipago");
        operationType(s, State.OP_CASHOUT_RAPIPAGO, "Retiro de efectivo en Rapipago");
        operationType(s, State.OP_BUY_CREDIT, "Compra de saldo");
        operationType(s, State.OP_PHONE_RECHARGE, "Recarga de celular");
        operationType(s, State.OP_PAY_SERVICE, "Pago de servicios");

        commission(s, State.OP_SEND_MONEY, State.SUBMETHOD_WALLET, 1, 0, 0, 0);
        commission(s, State.OP_PAY_STORE, State.SUBMETHOD_WALLET, 0, 0, 2, 0);
        commission(s, State.OP_STORE_CHARGE, State.SUBMETHOD_WALLET, 0, 0, 2, 0);
        commission(s, State.OP_LOAD_RAPIPAGO, State.SUBMETHOD_CASH, 0, 0, 1.5, 5);
        commission(s, State.OP_CASHOUT_RAPIPAGO, State.SUBMETHOD_CASH, 0, 0, 2, 10);
        commission(s, State.OP_PHONE_RECHARGE, State.SUBMETHOD_WALLET, 0, 5, 0, 0);
        commission(s, State.OP_PAY_SERVICE, State.SUBMETHOD_WALLET, 0, 10, 0, 0);

        cashier(s, "Bolívar 1850, Posadas, Misiones", "cajero.centro@aplacash.test", "0376 4421100",
                "Lunes a viernes de 8 a 20 hs, sábados de 9 a 13 hs", -27.3667, -55.8946);
        cashier(s, "Av. Uruguay 3120, Posadas, Misiones", "cajero.uruguay@aplacash.test", "0376 4435500",
                "Lunes a viernes de 9 a 18 hs", -27.3833, -55.9167);
        cashier(s, "Av. Libertad 1500, Oberá, Misiones", "cajero.obera@aplacash.test", "03755 421900",
                "Lunes a sábados de 8 a 13 y de 16 a 20 hs", -27.4871, -55.1199);

        for (String name : new String[]{"Claro", "Movistar", "Personal", "Tuenti"}) {
            State.Product p = new State.Product();
            p.id = s.nextId("product");
            p.name = name;
            s.phoneProducts.add(p);
        }

        State.PymeService emsa = pyme(s, 101, "EMSA - Energía de Misiones", "Número de cliente");
        emsa.barcodePrefix = "101";
        State.PymeService aguas = pyme(s, 102, "Aguas de Misiones", "Número de cuenta");
        aguas.barcodePrefix = "102";
        State.PymeService tv = pyme(s, 103, "TV satelital prepaga", "Número de tarjeta");
        tv.variableAmount = true;
        tv.minAmount = 200;
        tv.maxAmount = 10000;
        State.PymeService club = pyme(s, 104, "Club Atlético Posadas - Cuota social", "Número de socio");
        club.options = new ArrayList<>(Arrays.asList("Cuota mensual", "Cuota anual"));
        club.optionAmounts = new ArrayList<>(Arrays.asList(1500.0, 15000.0));
        club.textPrompt = "Nombre y apellido del socio";

        s.termsText = "<h3>Términos y condiciones de uso de AplaCash</h3>"
                + "<p>1. AplaCash es una billetera virtual que permite guardar saldo, enviar y recibir dinero, "
                + "pagar en comercios adheridos y pagar servicios.</p>"
                + "<p>2. El titular de la cuenta es responsable por el uso de su contraseña y por las operaciones "
                + "realizadas por las extensiones que habilite.</p>"
                + "<p>3. Los envíos de dinero quedan pendientes hasta que el destinatario los apruebe; mientras tanto "
                + "el importe se descuenta del saldo del emisor y se le devuelve si el envío se rechaza o se cancela.</p>"
                + "<p>4. Las comisiones vigentes se informan antes de confirmar cada operación.</p>"
                + "<p>5. AplaCash puede modificar estos términos avisando con 30 días de anticipación.</p>";
        s.policyText = "<h3>Política de privacidad</h3>"
                + "<p>Tratamos tus datos personales (nombre, documento, correo electrónico, teléfono y domicilio) "
                + "solo para prestar el servicio, prevenir fraudes y cumplir obligaciones legales.</p>"
                + "<p>No cedemos tus datos a terceros salvo a los medios de pago que intervienen en tus operaciones "
                + "o cuando la ley lo exija.</p>"
                + "<p>Podés pedir acceso, rectificación o supresión de tus datos escribiendo a privacidad@aplacash.test.</p>";
    }

    // ---------------------------------------------------------------- builders

    private static State.Person person(State s, String first, String last, String dni, String gender, String birthdate,
                                       String phoneNumber, int localityId, String street, String number) {
        State.Person p = new State.Person();
        p.id = s.nextId("person");
        p.firstName = first;
        p.lastName = last;
        p.dni = dni;
        p.gender = gender;
        p.birthdate = birthdate;
        p.phoneArea = "0376";
        p.phoneNumber = phoneNumber;
        p.localityId = localityId;
        p.street = street;
        p.streetNumber = number;
        s.persons.add(p);
        return p;
    }

    private static State.User user(State s, State.Person p, String email, String nickname) {
        State.User u = new State.User();
        u.id = s.nextId("user");
        u.personId = p.id;
        u.email = email;
        u.passwordMd5 = Api.md5(PASSWORD);
        u.nickname = nickname;
        s.users.add(u);
        return u;
    }

    private static State.User store(State s, String name, String cuit, String email, String address, String phone,
                                    int color, int light, String image1, String image2) {
        State.Person p = person(s, name, "", cuit, null, null, phone, 1, address.substring(0, address.lastIndexOf(' ')),
                address.substring(address.lastIndexOf(' ') + 1));
        State.User u = user(s, p, email, name);
        u.type = State.USER_STORE;
        u.setAllPermissions(true);
        u.termsAccepted = true;
        u.avatarId = s.addImage("image/png", png(new Color(color), new Color(light))).id;
        State.StoreProfile profile = new State.StoreProfile();
        profile.userId = u.id;
        profile.name = name;
        profile.address = address;
        profile.locality = "Posadas, Misiones";
        profile.phone = "0376 " + phone;
        profile.images.add(new State.StoreImage(s.addImage("image/png", png(new Color(light), new Color(color))).id, image1));
        profile.images.add(new State.StoreImage(s.addImage("image/png", png(new Color(color), Color.WHITE)).id, image2));
        s.storeProfiles.add(profile);
        return u;
    }

    private static State.Card card(State s, State.Person p, int emisorId, String last4, String month, String year,
                                   boolean favorite, boolean saveData) {
        State.Card c = new State.Card();
        c.id = s.nextId("card");
        c.personId = p.id;
        c.emisorId = emisorId;
        c.last4 = last4;
        c.expMonth = month;
        c.expYear = year;
        c.favorite = favorite;
        c.saveData = saveData;
        s.cards.add(c);
        return c;
    }

    private static State.OperationRequest request(State s, int type, State.User creator, State.Person payer,
                                                  State.Person payee, double amount, double emisorFee,
                                                  double receiverFee, String notes, int daysAgo) {
        State.OperationRequest r = new State.OperationRequest();
        r.id = s.nextId("request");
        r.typeId = type;
        r.creatorUserId = creator.id;
        r.emisorPersonId = payer.id;
        r.receiverPersonId = payee.id;
        r.amount = amount;
        r.emisorFee = emisorFee;
        r.receiverFee = receiverFee;
        r.notes = notes;
        r.ts = Api.ts(LocalDate.now().minusDays(daysAgo).atTime(daysAgo == 0 ? 8 : 17, 0));
        s.requests.add(r);
        return r;
    }

    /** Seeded approval: the payee gets amount minus its fee. */
    private static State.Movement approve(State s, State.OperationRequest r, int movementType, String description, int daysAgo) {
        State.Movement m = s.credit(s.person(r.receiverPersonId), movementType, r.amount - r.receiverFee, description, r.id);
        back(m, daysAgo, 20);
        r.statusId = State.STATUS_APPROVED;
        r.verificationCode = s.randomCode(8);
        return m;
    }

    private static void back(State.Movement m, int daysAgo, int hour) {
        LocalDate d = LocalDate.now().minusDays(daysAgo);
        m.date = Api.date(d);
        m.ts = Api.ts(d.atTime(hour, 0).plusSeconds(m.id));
    }

    private static State.Promotion promotion(State s, State.User store, String text, LocalDate start, LocalDate end) {
        State.Promotion p = new State.Promotion();
        p.id = s.nextId("promotion");
        p.storeUserId = store.id;
        p.storeName = s.storeProfile(store.id).name;
        p.promotion = text;
        p.start = Api.date(start);
        p.end = Api.date(end);
        s.promotions.add(p);
        return p;
    }

    private static void loan(State s, State.User u, State.Notification n, String message, int maxInstallments,
                             double maxAmount) {
        State.LoanOffer o = new State.LoanOffer();
        o.id = s.nextId("loanOffer");
        o.userId = u.id;
        o.notificationId = n.id;
        o.message = message;
        o.maxInstallments = maxInstallments;
        o.maxAmount = maxAmount;
        s.loanOffers.add(o);
    }

    private static State.ChatMessage message(State s, State.User from, Integer toUserId, Integer groupId, String text,
                                             int daysAgo, int hour, int minute) {
        State.ChatMessage m = new State.ChatMessage();
        m.id = s.nextId("chatMessage");
        m.senderUserId = from.id;
        m.receiverUserId = toUserId;
        m.groupId = groupId;
        m.text = text;
        m.ts = Api.ts(LocalDate.now().minusDays(daysAgo).atTime(hour, minute));
        s.chatMessages.add(m);
        return m;
    }

    private static void bill(State s, int productId, String barcode, String param, String description, double amount) {
        State.PymeBill b = new State.PymeBill();
        b.transactionId = "F" + s.nextId("bill") + barcode.substring(barcode.length() - 6);
        b.productId = productId;
        b.barcode = barcode;
        b.params.put(1, param);
        b.description = description;
        b.amount = amount;
        b.ts = Api.ts(LocalDate.now().minusDays(10).atTime(0, 0));
        s.pymeBills.add(b);
    }

    private static void emisor(State s, String name, String installments, String confidential, boolean enabled,
                               double[][] rows) {
        State.Emisor e = new State.Emisor();
        e.id = s.nextId("emisor");
        e.name = name;
        e.installments = installments;
        e.confidentialData = confidential;
        e.enabled = enabled;
        s.emisors.add(e);
        for (double[] row : rows) {
            State.InterestInstallment i = new State.InterestInstallment();
            i.id = s.nextId("interestInstallment");
            i.emisorId = e.id;
            i.installments = (int) row[0];
            i.percentage = row[1];
            i.commissionAmount = row[2];
            s.interestInstallments.add(i);
        }
    }

    private static State.DecidirCard decidirCard(int id, String name, int... installments) {
        State.DecidirCard c = new State.DecidirCard();
        c.id = id;
        c.name = name;
        c.installments = installments;
        return c;
    }

    private static State.Option option(List<State.Option> list, String name, String surcharge, String screen,
                                       String description) {
        State.Option o = new State.Option();
        o.name = name;
        o.surcharge = surcharge;
        o.screen = screen;
        o.description = description;
        list.add(o);
        return o;
    }

    private static void operationType(State s, int id, String name) {
        State.OperationType t = new State.OperationType();
        t.id = id;
        t.name = name;
        s.operationTypes.add(t);
    }

    private static void commission(State s, int operationTypeId, int submethodId, double emisorPercentage,
                                   double emisorAmount, double receiverPercentage, double receiverAmount) {
        State.Commission c = new State.Commission();
        c.operationTypeId = operationTypeId;
        c.submethodId = submethodId;
        c.emisorPercentage = emisorPercentage;
        c.emisorAmount = emisorAmount;
        c.receiverPercentage = receiverPercentage;
        c.receiverAmount = receiverAmount;
        c.operationName = s.operationTypeName(operationTypeId);
        c.paymentMethodId = submethodId;
        c.paymentName = submethodId == State.SUBMETHOD_CASH ? "Efectivo" : "Saldo AplaCash";
        c.abbreviation = submethodId == State.SUBMETHOD_CASH ? "EF" : "AC";
        s.commissions.add(c);
    }

    private static void cashier(State s, String address, String email, String phone, String schedule, double lat,
                                double lng) {
        State.Cashier c = new State.Cashier();
        c.address = address;
        c.email = email;
        c.phone = phone;
        c.schedule = schedule;
        c.latitude = lat;
        c.longitude = lng;
        s.cashiers.add(c);
    }

    private static State.PymeService pyme(State s, int id, String description, String param) {
        State.PymeService p = new State.PymeService();
        p.id = id;
        p.description = description;
        p.params.add(new State.PymeParam(1, param));
        s.pymeServices.add(p);
        return p;
    }

    /** A small square PNG: a frame of one colour around a square of another. */
    static byte[] png(Color outer, Color inner) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(outer);
        g.fillRect(0, 0, 96, 96);
        g.setColor(inner);
        g.fillRect(24, 24, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
