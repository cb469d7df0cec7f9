package stubserver;

import com.google.gson.annotations.SerializedName;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The stub server's data, in memory: the entities of the API's state model, the read-only
 * catalogs, the outbox of SMS, e-mails and pushes, and the money operations. The server handles
 * one call at a time while holding this object's lock; code outside a call that changes it should
 * lock it too.
 *
 * <p>Entities are plain classes with public fields (camelCase, server side). Catalog classes carry
 * the app's JSON names ({@code @SerializedName}) so {@link Api#list} gives what the app reads;
 * their {@code transient} fields stay on the server.
 */
public class State {

    /** The text the app's SMS receiver looks for ({@code login_sms_activation_code_matching_text}). */
    public static final String SMS_ACTIVATION_TEXT = "Tu código de activación de AplaCash es";
    public static final String EMAIL_ACTIVATION_TEXT = "Tu código de activación de AplaCash para confirmar tu correo es";

    public static final int USER_AFFILIATE = 1;
    public static final int USER_STORE = 2;

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_APPROVED = 2;
    public static final int STATUS_REJECTED = 3;
    public static final int STATUS_CANCELLED = 4;

    /** Operation types (id_tipo_operacion). */
    public static final int OP_SEND_MONEY = 2;
    public static final int OP_PAY_STORE = 4;
    public static final int OP_STORE_CHARGE = 5;
    public static final int OP_LOAD_RAPIPAGO = 25;
    public static final int OP_CASHOUT_RAPIPAGO = 26;
    public static final int OP_BUY_CREDIT = 27;
    public static final int OP_PHONE_RECHARGE = 30;
    public static final int OP_PAY_SERVICE = 31;

    /** Payment sub-methods (id_submedio_pago). */
    public static final int SUBMETHOD_WALLET = 7;
    public static final int SUBMETHOD_CASH = 10;

    /** Movement types (id_tipo_movimiento_cc). */
    public static final int MOV_SEND = 1;
    public static final int MOV_RECEIVE = 2;
    public static final int MOV_PAY_STORE = 3;
    public static final int MOV_STORE_INCOME = 4;
    public static final int MOV_BUY_CREDIT = 5;
    public static final int MOV_LOAD_CASH = 6;
    public static final int MOV_CASHOUT = 7;
    public static final int MOV_PHONE_RECHARGE = 8;
    public static final int MOV_PAY_SERVICE = 9;
    public static final int MOV_REFUND_PROMO = 10;
    public static final int MOV_REVERSAL = 11;

    // ---------------------------------------------------------------- entities

    public static class User {
        public int id;
        public int personId;
        public String email;
        public String passwordMd5;
        /** 1 Asociado, 2 Comercio. */
        public int type = USER_AFFILIATE;
        public boolean owner = true;
        /** The owner's user id when this user is an extension. */
        public Integer ownerUserId;
        public boolean permViewTransactions;
        public boolean permSendMoney;
        public boolean permBuyCredit;
        public boolean permPayStore;
        public boolean permChat;
        public boolean permReceiveCash;
        public boolean permManageAccount;
        public boolean termsAccepted;
        /** Set while pending activation (with codes) and when blocked (without codes). */
        public String blockDate;
        /** Pending activation codes; null once confirmed. */
        public String smsCode;
        public String emailCode;
        public String resetCode;
        public LocalDateTime resetExpiry;
        public String nickname;
        public Integer avatarId;
        public Set<String> deviceTokens = new LinkedHashSet<>();

        public boolean pendingActivation() {
            return smsCode != null || emailCode != null;
        }

        public boolean blocked() {
            return blockDate != null && !pendingActivation();
        }

        /** Active: neither pending activation nor blocked. */
        public boolean active() {
            return blockDate == null;
        }

        public void setAllPermissions(boolean value) {
            permViewTransactions = permSendMoney = permBuyCredit = permPayStore = permChat
                    = permReceiveCash = permManageAccount = value;
        }
    }

    public static class Person {
        public int id;
        public String dni;
        public String firstName;
        public String lastName = "";
        /** "M" or "F". */
        public String gender;
        /** YYYY-MM-DD. */
        public String birthdate;
        public String phoneArea;
        public String phoneNumber;
        public Integer localityId;
        public String street;
        public String streetNumber;
        public double balance;
        public double limitBalance = 200000;
        public double limitBuyCredit = 100000;
        public double limitCashout = 50000;
        public double limitPayStores = 100000;
        public double limitSendMoney = 50000;

        public String fullName() {
            return lastName == null || lastName.isEmpty() ? firstName : firstName + " " + lastName;
        }

        /** Characteristic and number together (13 digits). */
        public String phone() {
            return phoneArea == null || phoneNumber == null ? null : phoneArea + phoneNumber;
        }
    }

    /** Profile of a store (user type 2). */
    public static class StoreProfile {
        public int userId;
        public String name;
        public String address;
        public String locality;
        public String phone;
        public List<StoreImage> images = new ArrayList<>();
    }

    public static class StoreImage {
        public int imageId;
        public String description;

        public StoreImage(int imageId, String description) {
            this.imageId = imageId;
            this.description = description;
        }
    }

    public static class Card {
        public int id;
        public int personId;
        public int emisorId;
        public String last4;
        public String expMonth;
        public String expYear;
        public boolean favorite;
        /** Card data kept by the server (no re-entry of expiry and code). */
        public boolean saveData;
        public boolean deleted;

        /** "XXXX XXXX XXXX 1234". */
        public String mask() {
            return "XXXX XXXX XXXX " + last4;
        }
    }

    /** pedido_operacion. */
    public static class OperationRequest {
        public int id;
        public int typeId;
        public int statusId = STATUS_PENDING;
        public int creatorUserId;
        /** The paying person. */
        public int emisorPersonId;
        /** The person paid. */
        public int receiverPersonId;
        /** -1: the creator pays (send, pay store); 1: the creator is the payee (charge request). */
        public int factor = -1;
        public double amount;
        public double emisorFee;
        public double receiverFee;
        public double discount;
        public double refund;
        public Integer promotionId;
        public String couponCode;
        public String notes = "";
        public String ts;
        public String tsCancel;
        public String verificationCode;
        /** The payer's debit made at creation (null when nothing is held). */
        public Integer holdMovementId;
        public double heldAmount;
        public boolean cancelable = true;
        public boolean rejectable = true;
    }

    /** movimiento_cc: one balance change of one person. */
    public static class Movement {
        public int id;
        public int personId;
        public int typeId;
        public Integer requestId;
        /** YYYY-MM-DD. */
        public String date;
        public String ts;
        public String description = "";
        /** Exactly one of debit and credit is set. */
        public Double debit;
        public Double credit;
        /** The person's balance after this movement. */
        public double balance;
        public boolean struck;
        public Integer cardId;
        public String reference;
    }

    public static class FavoritePerson {
        public int userId;
        public int personId;

        public FavoritePerson(int userId, int personId) {
            this.userId = userId;
            this.personId = personId;
        }
    }

    public static class FavoriteStore {
        public int userId;
        public int storeUserId;

        public FavoriteStore(int userId, int storeUserId) {
            this.userId = userId;
            this.storeUserId = storeUserId;
        }
    }

    public static class Notification {
        public int id;
        public int userId;
        public String description;
        public String ts;
        /** Listed by the user (badge count drops). */
        public boolean seen;
        /** Opened by the user. */
        public boolean selected;
        public Integer movementId;
        public Integer requestId;
    }

    /** A store's promotion, with the app's JSON names; url_foto_perfil is added when sent. */
    public static class Promotion {
        @SerializedName("id_promocion_comercio") public int id;
        @SerializedName("id_usuario") public int storeUserId;
        @SerializedName("comercio") public String storeName;
        @SerializedName("promocion") public String promotion;
        @SerializedName("porcentaje_descuento_comercio") public Double storeDiscountPercentage;
        @SerializedName("importe_descuento_comercio") public Double storeDiscountAmount;
        @SerializedName("porcentaje_descuento_apla") public Double aplaDiscountPercentage;
        @SerializedName("importe_descuento_apla") public Double aplaDiscountAmount;
        @SerializedName("otros_benecifios") public String otherBenefits = "";
        @SerializedName("inicio_vigencia") public String start;
        @SerializedName("fin_vigencia") public String end;
        @SerializedName("limite_descuento_compra_comercio") public Double storePurchaseDiscountLimit;
        @SerializedName("limite_descuento_dia_comercio") public Double storeDayDiscountLimit;
        @SerializedName("limite_reintegro_compra_apla") public Double aplaPurchaseRefundLimit;
        @SerializedName("limite_reintegro_dia_apla") public Double aplaDayRefundLimit;
        @SerializedName("lunes") public String monday = "s";
        @SerializedName("martes") public String tuesday = "s";
        @SerializedName("miercoles") public String wednesday = "s";
        @SerializedName("jueves") public String thursday = "s";
        @SerializedName("viernes") public String friday = "s";
        @SerializedName("sabado") public String saturday = "s";
        @SerializedName("domingo") public String sunday = "s";
        @SerializedName("generar_cupon") public String generateCoupon = "n";
        /** Shown in the home banner (mostrar_banner "s"). */
        public transient boolean banner;

        /** Today is within its validity. */
        public boolean inForce() {
            String today = Api.today();
            return start.compareTo(today) <= 0 && end.compareTo(today) >= 0;
        }

        /** {@link Fail} unless today is within its validity. */
        public void checkInForce() {
            String today = Api.today();
            if (start.compareTo(today) > 0) {
                throw new Fail("La promoción todavía no está vigente");
            }
            if (end.compareTo(today) < 0) {
                throw new Fail("La promoción está vencida");
            }
        }
    }

    public static class Coupon {
        public String code;
        public int promotionId;
        public int userId;
        public boolean used;
        public String ts;
    }

    public static class LoanOffer {
        public int id;
        public int userId;
        public Integer notificationId;
        public String message;
        public int maxInstallments;
        public double maxAmount;
    }

    public static class LoanRequest {
        public int id;
        public int userId;
        public Integer notificationId;
        public double amount;
        public int installments;
        public String condition;
        public double income;
        public String notes;
        public String status = "pendiente";
        public String ts;
    }

    public static class ChatMessage {
        public int id;
        public int senderUserId;
        /** Exactly one of receiverUserId and groupId is set. */
        public Integer receiverUserId;
        public Integer groupId;
        public String text;
        public String ts;
    }

    public static class ChatGroup {
        public int id;
        public String name;
        public int creatorUserId;
        public String ts;
        public boolean deleted;
    }

    public static class GroupMember {
        public int groupId;
        public int userId;
        public boolean admin;
        /** False once the user left or was removed. */
        public boolean active = true;

        public GroupMember(int groupId, int userId, boolean admin) {
            this.groupId = groupId;
            this.userId = userId;
            this.admin = admin;
        }
    }

    public static class Invitation {
        public int userId;
        public String phone;
        public String ts;

        public Invitation(int userId, String phone, String ts) {
            this.userId = userId;
            this.phone = phone;
            this.ts = ts;
        }
    }

    /** A bill of a pyme service, found by barcode or by the service's parameters. */
    public static class PymeBill {
        public String transactionId;
        public int productId;
        public String barcode;
        /** Parameter ordinal → value identifying the bill (e.g. 1 → client number). */
        public Map<Integer, String> params = new HashMap<>();
        public String description;
        public double amount;
        public boolean paid;
        public String ts;
        /** Given when the bill is paid. */
        public String verificationCode;
    }

    public static class StoredImage {
        public int id;
        public String contentType;
        public byte[] bytes;
    }

    /** An SMS, e-mail or push a real server would send. */
    public static class OutboxEntry {
        /** Phone number (sms), e-mail address (email) or device token (push). */
        public final String to;
        /** "sms", "email" or "push". */
        public final String channel;
        public final String text;

        public OutboxEntry(String to, String channel, String text) {
            this.to = to;
            this.channel = channel;
            this.text = text;
        }

        /** The text after the last ": " (the code in code messages). */
        public String code() {
            int i = text.lastIndexOf(": ");
            return i < 0 ? null : text.substring(i + 2).trim();
        }

        @Override
        public String toString() {
            return channel + " -> " + to + ": " + text;
        }
    }

    // ---------------------------------------------------------------- catalogs

    public static class Locality {
        @SerializedName("id_localidad") public int id;
        @SerializedName("codigo_postal") public String postalCode;
        @SerializedName("localidad") public String name;
        @SerializedName("provincia") public String province;
    }

    public static class Emisor {
        @SerializedName("id_emisor_tarjeta") public int id;
        @SerializedName("nombre") public String name;
        /** Installments offered, e.g. "1,3,6,12". */
        @SerializedName("cuotas") public String installments;
        /** "guardar": card data may be kept. */
        @SerializedName("datos_confidenciales") public String confidentialData;
        public transient boolean enabled = true;
    }

    public static class InterestInstallment {
        @SerializedName("id_cuota_interes") public int id;
        @SerializedName("cuota") public int installments;
        @SerializedName("porcentaje") public double percentage;
        @SerializedName("comision_importe") public double commissionAmount;
        public transient int emisorId;
    }

    public static class DecidirCard {
        @SerializedName("id") public int id;
        @SerializedName("nombre") public String name;
        @SerializedName("cuotas") public int[] installments;
    }

    public static class DecidirData {
        @SerializedName("decidir_url_token") public String urlToken;
        @SerializedName("decidir_public_key") public String publicKey;
        @SerializedName("decidir_tarjetas") public List<DecidirCard> cards = new ArrayList<>();
    }

    /** A load-balance, cash-out or service-payment option (cash-out and services have no data). */
    public static class Option {
        @SerializedName("nombre") public String name;
        @SerializedName("recargo") public String surcharge;
        @SerializedName("habilitado") public String enabled = "s";
        @SerializedName("pantalla") public String screen;
        @SerializedName("descripcion") public String description;
        @SerializedName("datos") public DecidirData data;
    }

    public static class TransactionType {
        @SerializedName("id_tipo_movimiento_cc") public int id;
        @SerializedName("tipo_movimiento_cc") public String name;
    }

    public static class RequestStatus {
        @SerializedName("id_estado_pedido_operacion") public int id;
        @SerializedName("estado_pedido_operacion") public String name;
    }

    public static class OperationType {
        public int id;
        public String name;
    }

    /**
     * Commission row of an operation type and payment sub-method; with the app's
     * ServiceTransactionCost names (the phone-recharge screen reads the row as is). A fee is
     * {@code fixed + amount * percentage / 100}.
     */
    public static class Commission {
        @SerializedName("costo_emisor_porcentaje") public double emisorPercentage;
        @SerializedName("costo_emisor_importe") public double emisorAmount;
        @SerializedName("costo_destinatario_porcentaje") public double receiverPercentage;
        @SerializedName("costo_destinatario_importe") public double receiverAmount;
        @SerializedName("tipo_operacion") public String operationName;
        @SerializedName("nombre") public String paymentName;
        @SerializedName("id_medio_pago") public int paymentMethodId;
        @SerializedName("abreviacion") public String abbreviation;
        public transient int operationTypeId;
        public transient int submethodId;

        public double emisorFee(double amount) {
            return Api.round2(emisorAmount + amount * emisorPercentage / 100);
        }

        public double receiverFee(double amount) {
            return Api.round2(receiverAmount + amount * receiverPercentage / 100);
        }
    }

    public static class Cashier {
        @SerializedName("direccion") public String address;
        @SerializedName("email") public String email;
        @SerializedName("telefono") public String phone;
        @SerializedName("horario") public String schedule;
        @SerializedName("latitud") public double latitude;
        @SerializedName("longitud") public double longitude;
    }

    /** A phone-recharge operator product. */
    public static class Product {
        @SerializedName("id") public int id;
        @SerializedName("nombre") public String name;
    }

    public static class PymeParam {
        @SerializedName("ordinal") public int ordinal;
        @SerializedName("descripcion") public String description;

        public PymeParam(int ordinal, String description) {
            this.ordinal = ordinal;
            this.description = description;
        }
    }

    /** A service payable without invoice ("pyme"), with its parameters and amount rules. */
    public static class PymeService {
        @SerializedName("idProducto") public int id;
        @SerializedName("descripcion") public String description;
        @SerializedName("parametros") public List<PymeParam> params = new ArrayList<>();
        /** The amount is typed by the user within min and max (no bill needed). */
        public transient boolean variableAmount;
        public transient double minAmount;
        public transient double maxAmount;
        /** When set, the user picks one of these (an extra parameter). */
        public transient List<String> options;
        /** The amount of each option. */
        public transient List<Double> optionAmounts;
        /** First digits of the barcodes of this service's invoices. */
        public transient String barcodePrefix;
        /** When set, after the option the user types this free text (e.g. the holder's name). */
        public transient String textPrompt;
        /**
         * The code the service's provider answers with while it fails (503 unavailable, 504 no
         * answer in time); null while it works. Only tests set it.
         */
        public transient Integer providerError;
    }

    // ---------------------------------------------------------------- data

    public final List<User> users = new ArrayList<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    public final List<Person> persons = new ArrayList<>();
    public final List<StoreProfile> storeProfiles = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<OperationRequest> requests = new ArrayList<>();
    public final List<Movement> movements = new ArrayList<>();
    public final List<FavoritePerson> favoritePersons = new ArrayList<>();
    public final List<FavoriteStore> favoriteStores = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final List<Promotion> promotions = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<LoanOffer> loanOffers = new ArrayList<>();
    public final List<LoanRequest> loanRequests = new ArrayList<>();
    public final List<ChatMessage> chatMessages = new ArrayList<>();
    public final List<ChatGroup> chatGroups = new ArrayList<>();
    public final List<GroupMember> groupMembers = new ArrayList<>();
    /** {@link #chatKey} → id of the last message the user read in that conversation. */
    public final Map<String, Integer> chatRead = new HashMap<>();
    /** {@link #chatKey} → id of the last message hidden by "eliminar_chat" for that user. */
    public final Map<String, Integer> chatHidden = new HashMap<>();
    public final List<Invitation> invitations = new ArrayList<>();
    public final List<PymeBill> pymeBills = new ArrayList<>();
    public final Map<Integer, StoredImage> images = new LinkedHashMap<>();
    /** Tokens of the gateway payments already credited (Decidir, MercadoPago). */
    public final Set<String> paymentTokens = new HashSet<>();

    public final List<Locality> localities = new ArrayList<>();
    public final List<Emisor> emisors = new ArrayList<>();
    public final List<String> years = new ArrayList<>();
    public final List<InterestInstallment> interestInstallments = new ArrayList<>();
    public final List<Option> loadOptions = new ArrayList<>();
    public final List<Option> cashoutOptions = new ArrayList<>();
    public final List<Option> servicePaymentOptions = new ArrayList<>();
    public final List<TransactionType> transactionTypes = new ArrayList<>();
    public final List<RequestStatus> requestStatuses = new ArrayList<>();
    public final List<OperationType> operationTypes = new ArrayList<>();
    public final List<Commission> commissions = new ArrayList<>();
    public final List<Cashier> cashiers = new ArrayList<>();
    public final List<Product> phoneProducts = new ArrayList<>();
    public final List<PymeService> pymeServices = new ArrayList<>();
    /** HTML. */
    public String termsText;
    public String policyText;
    /** The ways of finding the receiver of a transfer that enviar_dinero_metodo_busqueda.php offers. */
    public boolean sendMoneyByDni = true;
    public boolean sendMoneyByEmail = true;
    public boolean sendMoneyByPhone = true;

    /** Sent SMS, e-mails and pushes, oldest first (safe to read from other threads). */
    public final List<OutboxEntry> outbox = new CopyOnWriteArrayList<>();
    /** Called for each outbox entry as it arrives (main prints them). */
    public volatile Consumer<OutboxEntry> outboxListener;

    /** Set by the server when it starts; used for image URLs. */
    public volatile String baseUrl = "http://127.0.0.1:8080";

    private final Map<String, Integer> sequences = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    // ---------------------------------------------------------------- ids, codes, time

    /** Next id of a kind ("user", "person", "movement", …), from 1. */
    public int nextId(String kind) {
        return sequences.merge(kind, 1, Integer::sum);
    }

    /** A random numeric code of the given length. */
    public String randomCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- lookups

    public User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User userByEmail(String email) {
        for (User u : users) {
            if (email != null && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The user of a person (its first, for persons with more than one). */
    public User userOfPerson(int personId) {
        for (User u : users) {
            if (u.personId == personId) {
                return u;
            }
        }
        return null;
    }

    public List<User> extensionsOf(User owner) {
        List<User> list = new ArrayList<>();
        for (User u : users) {
            if (u.ownerUserId != null && u.ownerUserId == owner.id) {
                list.add(u);
            }
        }
        return list;
    }

    public Person person(int id) {
        for (Person p : persons) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    public Emisor emisor(int id) {
        for (Emisor e : emisors) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    public Person personByDni(String dni) {
        for (Person p : persons) {
            if (dni != null && dni.trim().equals(p.dni)) {
                return p;
            }
        }
        return null;
    }

    public StoreProfile storeProfile(int userId) {
        for (StoreProfile s : storeProfiles) {
            if (s.userId == userId) {
                return s;
            }
        }
        return null;
    }

    public Locality locality(int id) {
        for (Locality l : localities) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    public OperationRequest request(int id) {
        for (OperationRequest r : requests) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    public Movement movement(int id) {
        for (Movement m : movements) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    public Card card(int id) {
        for (Card c : cards) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** Marks the card its person's favourite (one per person: the others lose the mark) or not. */
    public void favorite(Card card, boolean favorite) {
        if (favorite) {
            for (Card c : cards) {
                if (c.personId == card.personId) {
                    c.favorite = false;
                }
            }
        }
        card.favorite = favorite;
    }

    public Promotion promotion(int id) {
        for (Promotion p : promotions) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** A chat group that was not deleted. */
    public ChatGroup chatGroup(int id) {
        for (ChatGroup g : chatGroups) {
            if (g.id == id && !g.deleted) {
                return g;
            }
        }
        return null;
    }

    /** The user's membership of the group, also once he left or was removed. */
    public GroupMember groupMember(int groupId, int userId) {
        for (GroupMember gm : groupMembers) {
            if (gm.groupId == groupId && gm.userId == userId) {
                return gm;
            }
        }
        return null;
    }

    /** The user's membership of a group not deleted, while he is in it; null otherwise. */
    public GroupMember activeMember(int groupId, int userId) {
        GroupMember gm = groupMember(groupId, userId);
        return gm != null && gm.active && chatGroup(groupId) != null ? gm : null;
    }

    public TransactionType transactionType(int id) {
        for (TransactionType t : transactionTypes) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    public String requestStatusName(int id) {
        for (RequestStatus s : requestStatuses) {
            if (s.id == id) {
                return s.name;
            }
        }
        return "";
    }

    public String operationTypeName(int id) {
        for (OperationType t : operationTypes) {
            if (t.id == id) {
                return t.name;
            }
        }
        return "";
    }

    /** The commission row of an operation type and sub-method; a zero row when there is none. */
    public Commission commission(int operationTypeId, int submethodId) {
        for (Commission c : commissions) {
            if (c.operationTypeId == operationTypeId && c.submethodId == submethodId) {
                return c;
            }
        }
        Commission none = new Commission();
        none.operationTypeId = operationTypeId;
        none.submethodId = submethodId;
        none.operationName = operationTypeName(operationTypeId);
        return none;
    }

    // ---------------------------------------------------------------- sessions

    /** A new random session token for the user. */
    public String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    public User userForToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : user(id);
    }

    public void endSessions(User u) {
        sessions.values().removeIf(id -> id == u.id);
    }

    // ---------------------------------------------------------------- outbox

    public OutboxEntry send(String channel, String to, String text) {
        OutboxEntry e = new OutboxEntry(to, channel, text);
        outbox.add(e);
        Consumer<OutboxEntry> listener = outboxListener;
        if (listener != null) {
            listener.accept(e);
        }
        return e;
    }

    /**
     * Sends the user's pending activation codes: the SMS one to the person's phone, the e-mail one
     * to the e-mail address. Codes are created when missing only if {@code create} is set.
     */
    public void sendActivationCodes(User u, boolean create) {
        if (create) {
            if (u.smsCode == null) {
                u.smsCode = randomCode(6);
            }
            if (u.emailCode == null) {
                u.emailCode = randomCode(6);
            }
            if (u.blockDate == null) {
                u.blockDate = Api.now();
            }
        }
        Person p = person(u.personId);
        if (u.smsCode != null) {
            send("sms", p.phone(), SMS_ACTIVATION_TEXT + ": " + u.smsCode);
        }
        if (u.emailCode != null) {
            send("email", u.email, EMAIL_ACTIVATION_TEXT + ": " + u.emailCode);
        }
    }

    /** Records a notification for the user and pushes its text to the user's devices. */
    public Notification notify(User u, String description, Integer movementId, Integer requestId) {
        Notification n = new Notification();
        n.id = nextId("notification");
        n.userId = u.id;
        n.description = description;
        n.ts = Api.now();
        n.movementId = movementId;
        n.requestId = requestId;
        notifications.add(n);
        for (String token : u.deviceTokens) {
            send("push", token, description);
        }
        return n;
    }

    // ---------------------------------------------------------------- images

    public StoredImage addImage(String contentType, byte[] bytes) {
        StoredImage img = new StoredImage();
        img.id = nextId("image");
        img.contentType = contentType;
        img.bytes = bytes;
        images.put(img.id, img);
        return img;
    }

    /** URL of a stored image (served by imagen_fotos_perfil.php); null for no image. */
    public String imageUrl(Integer imageId) {
        return imageId == null ? null : baseUrl + "/ws/trunk/imagen_fotos_perfil.php?id=" + imageId;
    }

    // ---------------------------------------------------------------- chat

    /** Key of one user's view of a conversation: with a user ("u") or a group ("g"). */
    public static String chatKey(int userId, boolean group, int otherId) {
        return userId + (group ? ":g:" : ":u:") + otherId;
    }

    // ---------------------------------------------------------------- money

    /** Adds an amount to the person's balance, as a movement with the running balance. */
    public Movement credit(Person p, int typeId, double amount, String description, Integer requestId) {
        return move(p, typeId, positive(amount), description, requestId);
    }

    /** Takes an amount from the person's balance; {@link Fail} when the balance doesn't cover it. */
    public Movement debit(Person p, int typeId, double amount, String description, Integer requestId) {
        double a = positive(amount);
        if (a > p.balance) {
            throw new Fail("Saldo insuficiente");
        }
        return move(p, typeId, -a, description, requestId);
    }

    private static double positive(double amount) {
        double a = Api.round2(amount);
        if (!(a > 0)) {
            throw new Fail("El importe debe ser mayor a cero");
        }
        return a;
    }

    private Movement move(Person p, int typeId, double signed, String description, Integer requestId) {
        p.balance = Api.round2(p.balance + signed);
        Movement m = new Movement();
        m.id = nextId("movement");
        m.personId = p.id;
        m.typeId = typeId;
        m.requestId = requestId;
        LocalDateTime now = LocalDateTime.now();
        m.date = Api.date(LocalDate.from(now));
        m.ts = Api.ts(now);
        m.description = description == null ? "" : description;
        if (signed < 0) {
            m.debit = -signed;
        } else {
            m.credit = signed;
        }
        m.balance = p.balance;
        movements.add(m);
        return m;
    }

    /**
     * Holds an amount for a pending request: debits the payer now (a movement linked to the
     * request) and remembers it on the request, for {@link #release}.
     */
    public Movement hold(OperationRequest r, Person payer, int typeId, double amount, String description) {
        Movement m = debit(payer, typeId, amount, description, r.id);
        r.holdMovementId = m.id;
        r.heldAmount = m.debit;
        return m;
    }

    /**
     * Ends a pending request as rejected or cancelled: the held debit is struck, the amount goes
     * back to the payer by a compensating movement (struck too), and the request gets its new
     * status and cancel time.
     */
    public void release(OperationRequest r, int statusId, String description) {
        if (r.holdMovementId != null) {
            Movement held = movement(r.holdMovementId);
            held.struck = true;
            Movement back = credit(person(held.personId), MOV_REVERSAL, r.heldAmount, description, r.id);
            back.struck = true;
            r.holdMovementId = null;
            r.heldAmount = 0;
        }
        r.statusId = statusId;
        r.tsCancel = Api.now();
    }
}
