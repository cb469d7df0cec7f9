/*
 * Plain Gson model of seven yes/no permissions for an account extension, each mapped from a
 * Spanish JSON key and exposed through a getter and setter pair with no other logic. Because the
 * fields are primitive booleans, any key missing from the JSON leaves that permission false. An
 * instance made with the implicit constructor starts with every permission off. Setting one
 * permission has no effect on any of the others.
 */
package com.telvevan.aplacash.clientes.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * ExtensionPermissions holds the permissions granted to an account extension.
 */
public class ExtensionPermissions {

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

    @SerializedName("permiso_adm_cuenta")
    private boolean permissionManageAccount;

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

    public boolean isPermissionManageAccount() {
        return permissionManageAccount;
    }

    public void setPermissionManageAccount(boolean permissionManageAccount) {
        this.permissionManageAccount = permissionManageAccount;
    }
}
