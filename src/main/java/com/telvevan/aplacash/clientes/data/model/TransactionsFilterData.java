/*
 * Holds the lists a transaction filter works with (transaction types, request statuses and users)
 * and carries them between Android components as a Parcelable. The Parcel constructor must read
 * the lists in exactly the order writeToParcel writes them. If the two orders differ, each list
 * would be rebuilt with the wrong element CREATOR. The two-list constructor leaves userExtensions
 * null. writeTypedList records a null list as a null marker, and createTypedArrayList turns that
 * marker back into null, so an absent user list stays null after a round trip rather than becoming
 * empty.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TransactionsFilterData implements Parcelable {

    private List<TransactionType> transactionTypes;
    private List<OperationRequestStatus> operationRequestStatuses;
    private List<User> userExtensions;

    public TransactionsFilterData() {
    }

    public TransactionsFilterData(List<TransactionType> transactionTypes,
                                  List<OperationRequestStatus> operationRequestStatuses) {
        this.transactionTypes = transactionTypes;
        this.operationRequestStatuses = operationRequestStatuses;
    }

    /**
     * Rebuilds each list with its element type's CREATOR, in the order writeToParcel wrote them.
     */
    protected TransactionsFilterData(Parcel in) {
        transactionTypes = in.createTypedArrayList(TransactionType.CREATOR);
        operationRequestStatuses = in.createTypedArrayList(OperationRequestStatus.CREATOR);
        userExtensions = in.createTypedArrayList(User.CREATOR);
    }

    public static final Creator<TransactionsFilterData> CREATOR = new Creator<TransactionsFilterData>() {
        @Override
        public TransactionsFilterData createFromParcel(Parcel in) {
            return new TransactionsFilterData(in);
        }

        @Override
        public TransactionsFilterData[] newArray(int size) {
            return new TransactionsFilterData[size];
        }
    };

    public List<TransactionType> getTransactionTypes() {
        return transactionTypes;
    }

    public void setTransactionTypes(List<TransactionType> transactionTypes) {
        this.transactionTypes = transactionTypes;
    }

    public List<OperationRequestStatus> getOperationRequestStatuses() {
        return operationRequestStatuses;
    }

    public void setOperationRequestStatuses(List<OperationRequestStatus> operationRequestStatuses) {
        this.operationRequestStatuses = operationRequestStatuses;
    }

    public List<User> getUserExtensions() {
        return userExtensions;
    }

    public void setUserExtensions(List<User> userExtensions) {
        this.userExtensions = userExtensions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor, since the lists carry no names in
        // the parcel.
        dest.writeTypedList(transactionTypes);
        dest.writeTypedList(operationRequestStatuses);
        dest.writeTypedList(userExtensions);
    }
}
