/*
 * Package-private contract for replies that carry a status code, a message and a success check.
 */
package com.telvevan.aplacash.commons.data.remote.response;

interface ResponseStatus {
    String getStatus();

    String getMessage();

    boolean isSuccessful();
}
