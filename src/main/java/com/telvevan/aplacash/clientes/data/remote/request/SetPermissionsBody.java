/*
 * Carries the JSON body that sets an extension user's permissions. Gson writes each field under
 * the snake_case key in its SerializedName, so those keys must match the server even if the Java
 * names change. fromPermissions copies the seven permission flags from an ExtensionPermissions.
 * The caller then fills userId, password and extensionUserId through the setters before the body
 * is sent. The flags are primitive booleans, so a flag that is never set goes out as false rather
 * than being left out.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.ExtensionPermissions;

public class SetPermissionsBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("contrasena")
    private String password;

    @SerializedName("id_usuario_extension")
    private Integer extensionUserId;

    @SerializedName("permiso_ver_movimientos")
    private boolean permissionViewTransactions;

    @SerializedName("permiso_enviar_dinero")
    private boolean permissionSendMoney;

    @SerializedName("permiso_comprar_saldo")
    private boolean permissionBuyCredit;

    @SerializedName("permiso_pagar_en_comercio")
    private boolean permissionPayStore;

    @SerializedName("permiso_chatear")
    private boolean permissionChat;

    @SerializedName("permiso_recibir_efectivo")
    private boolean permissionReceiveCash;

    /**
     * The Java name says manage while the accessors below say admin. Both refer to this one field,
     * which is sent under the permiso_adm_cuenta key.
     */
    @SerializedName("permiso_adm_cuenta")
    private boolean permissionManageAccount;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer id) {
        this.userId = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getExtensionUserId() {
        return extensionUserId;
    }

    public void setExtensionUserId(Integer extensionUserId) {
        this.extensionUserId = extensionUserId;
    }

    public boolean isPermissionViewTransactions() {
        return permissionViewTransactions;
    }

    public void setPermissionViewTransactions(boolean permissionViewTransactions) {
        this.permissionViewTransactions = permissionViewTransactions;
    }

    public boolean isPermissionSendMoney() {
        return permissionSendMoney;
    }

    public void setPermissionSendMoney(boolean permissionSendMoney) {
        this.permissionSendMoney = permissionSendMoney;
    }

    public boolean isPermissionBuyCredit() {
        return permissionBuyCredit;
    }

    public void setPermissionBuyCredit(boolean permissionBuyCredit) {
        this.permissionBuyCredit = permissionBuyCredit;
    }

    public boolean isPermissionPayStore() {
        return permissionPayStore;
    }

    public void setPermissionPayStore(boolean permissionPayStore) {
        this.permissionPayStore = permissionPayStore;
    }

    public boolean isPermissionChat() {
        return permissionChat;
    }

    public void setPermissionChat(boolean permissionChat) {
        this.permissionChat = permissionChat;
    }

    public boolean isPermissionReceiveCash() {
        return permissionReceiveCash;
    }

    public void setPermissionReceiveCash(boolean permissionReceiveCash) {
        this.permissionReceiveCash = permissionReceiveCash;
    }

    public boolean isPermissionAdminAccount() {
        return permissionManageAccount;
    }

    public void setPermissionAdminAccount(boolean permissionManageAccount) {
        this.permissionManageAccount = permissionManageAccount;
    }

    /**
     * Throws NullPointerException if permissions is null. The three identity fields stay null
     * here. Under Gson's default settings a null Integer or String field is skipped, so they must
     * be set before sending for the server to see them.
     */
    public static SetPermissionsBody fromPermissions(ExtensionPermissions permissions) {
        SetPermissionsBody body = new SetPermissionsBody();

        body.setPermissionBuyCredit(permissions.isPermissionBuyCredit());
        body.setPermissionViewTransactions(permissions.isPermissionViewTransactions());
        body.setPermissionPayStore(permissions.isPermissionPayStore());
        // Bridges the naming gap: the model's manage-account getter feeds the admin-account
        // setter, which writes permissionManageAccount.
        body.setPermissionAdminAccount(permissions.isPermissionManageAccount());
        body.setPermissionChat(permissions.isPermissionChat());
        body.setPermissionReceiveCash(permissions.isPermissionReceiveCash());
        body.setPermissionSendMoney(permissions.isPermissionSendMoney());

        return body;
    }
}
