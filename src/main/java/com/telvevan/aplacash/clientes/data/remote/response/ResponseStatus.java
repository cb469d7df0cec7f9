/*
 * Common contract for server replies: raw status code, message, success check.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

interface ResponseStatus {

    String getStatus();

    String getMessage();

    boolean isSuccessful();
}
