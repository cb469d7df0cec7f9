package com.telvevan.aplacash.commons.utils;

/**
 * Commons constans
 */

public class Constants {

    /**
     * Request status values, which come as String values.
     */
    public static class RequestStatus {

        /**
         * The success state
         */
        public static final String SUCCESS = "1";

    }

    /**
     * These are the type names as they come from the server, so they must match it exactly.
     */
    public static class ContactUserType {

        /**
         * The affiliate user type
         */
        public static final String AFFILIATE = "Asociado";

        /**
         * The store user type
         */
        public static final String STORE = "Comercio";

    }

    /**
     * These are the numeric ids for the same two user types.
     */
    public static class ContactUserTypeId {

        /**
         * The affiliate user type
         */
        public static final Integer AFFILIATE = 1;

        /**
         * The store user type
         */
        public static final Integer STORE = 2;

    }

}
