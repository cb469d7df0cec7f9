/*
 * Reads the device's contacts through the contacts content provider and returns them sorted by
 * name. getContactsList wraps the blocking work in getContacts inside a deferred Single, so
 * nothing is queried until someone subscribes. The query and the sort run on the IO scheduler, and
 * the result arrives on the Android main thread. getContacts adds one PhoneContact for each phone
 * number of each contact that has numbers, cleaned by PhoneUtils.sanitizePhoneNumner. It then
 * drops repeated entries and keeps the order in which they were first seen.
 */
package com.telvevan.aplacash.commons.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.telvevan.aplacash.commons.data.model.PhoneContact;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Utils to manage the contacts from user device
 */

public class ContactsUtils {

    /**
     * This method gets a list with locals contacts (from user device), sorted by name
     *
     * @param context The context
     * @return Single with the list of contacts
     */
    public static Single<List<PhoneContact>> getContactsList(final Context context) {

        // defer waits until subscription to call getContacts, so the query runs on the thread
        // chosen by subscribeOn. Calling Single.just(getContacts(context)) directly would query
        // the provider at once, on the caller's thread.
        return Single.defer(new Callable<SingleSource<? extends List<PhoneContact>>>() {
            @Override
            public SingleSource<? extends List<PhoneContact>> call() throws Exception {
                // An exception thrown here reaches the subscriber as onError instead of escaping
                // to the caller.
                return Single.just(getContacts(context));
            }
        }).map(new Function<List<PhoneContact>, List<PhoneContact>>() {
            @Override
            public List<PhoneContact> apply(List<PhoneContact> phoneContacts) throws Exception {
                // The list is sorted in place and returned as the same object.
                Collections.sort(phoneContacts, new Comparator<PhoneContact>() {
                    @Override
                    public int compare(PhoneContact o1, PhoneContact o2) {
                        // String.compareTo is case-sensitive and compares UTF-16 code units, so
                        // "Zoe" sorts before "adam".
                        return o1.getName().compareTo(o2.getName());
                    }
                });

                return phoneContacts;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    private static List<PhoneContact> getContacts(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // Passing null for projection, selection and sort order asks for every column of every
        // contact.
        Cursor contactsCursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        List<PhoneContact> contactsList = new ArrayList<>();

        try {
            if (contactsCursor != null && contactsCursor.getCount() > 0) {
                while (contactsCursor.moveToNext()) {
                    String id = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // Contacts without a phone number are skipped, which avoids a second query for
                    // them.
                    if (contactsCursor.getInt(contactsCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        // One extra query runs for each contact that has numbers. The contact id
                        // is passed as a bound argument for the "?" placeholder.
                        Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        try {
                            if (phoneCursor != null && phoneCursor.getCount() > 0) {
                                while (phoneCursor.moveToNext()) {
                                    String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    // A contact with two numbers produces two entries with the
                                    // same name.
                                    contactsList.add(new PhoneContact(name, PhoneUtils.sanitizePhoneNumner(phoneNumber)));
                                }
                            }
                        } finally {
                            if (phoneCursor != null) {
                                phoneCursor.close();
                            }
                        }
                    }
                }
            }
        } finally {
            // The cursors are closed on every path, including when an exception is thrown mid-loop.
            if (contactsCursor != null) {
                contactsCursor.close();
            }
        }

        // Remove duplicates, keeping the order
        LinkedHashSet hashSet = new LinkedHashSet(contactsList);
        // Copying the set back into the same list keeps the first-seen order. Duplicates are
        // decided by PhoneContact's equals and hashCode, so numbers that differ only in spaces or
        // dashes collapse after cleaning.
        contactsList.clear();
        contactsList.addAll(hashSet);

        return contactsList;
    }

}
