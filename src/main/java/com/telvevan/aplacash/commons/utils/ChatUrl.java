/*
 * Holds the relative script names for the chat requests. Each name is built by joining
 * ENDPOINT_PREFIX with a fixed file name. All of them are compile-time string constants, so
 * callers can read them without creating or setting up anything.
 */
package com.telvevan.aplacash.commons.utils;

/**
 * This class contains the chat url endpoints
 */
public class ChatUrl {

    /**
     * Every endpoint below is prefixed with this value, so changing it moves them all at once.
     * These are constant expressions, so the Java compiler copies the joined strings into the
     * classes that use them. A change here only reaches those classes once they are recompiled.
     */
    public static final String ENDPOINT_PREFIX = "";

    public static final String GROUPS = ENDPOINT_PREFIX + "chat_grupos.php";
    public static final String PROFILE_IMAGES = ENDPOINT_PREFIX + "imagen_fotos_perfil.php";
    public static final String VIEW_CHAT = ENDPOINT_PREFIX + "chat_ver.php";
    public static final String ADMIN_CHAT = ENDPOINT_PREFIX + "chat_adm.php";
    public static final String ADMIN_GROUP = ENDPOINT_PREFIX + "chat_adm_grupo.php";
    public static final String STORE_PROFILE = ENDPOINT_PREFIX + "chat_ver_perfil.php";
    public static final String CHAT_GROUP_INFO = ENDPOINT_PREFIX + "chat_grupo_info.php";
    public static final String VERIFY_PHONE_NUMBER = ENDPOINT_PREFIX + "chat_verificar_numero_telefono.php";
    public static final String INVITE_PHONE_NUMBER = ENDPOINT_PREFIX + "chat_invitar_numero_telefono.php";
    public static final String CHATS = ENDPOINT_PREFIX + "chats.php";
    public static final String NOTIFICATIONS_COUNT = ENDPOINT_PREFIX + "chats_count_msj_nuevos.php";
    public static final String CHAT_CONTACTS = ENDPOINT_PREFIX + "chats_contactos.php";
    public static final String SEND_MESSAGE = ENDPOINT_PREFIX + "chat_enviar_mensaje.php";

}
