package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The values chosen in the transactions filter: days back, keywords, movement type and request
 * status ids (-1 meaning all), whose movements (the user or one of its extensions) and whether
 * cancelled and rejected requests show. The lists these are chosen from are in
 * TransactionsFilterData.
 */
public class TransactionsFilter implements Parcelable {

    private int interval;
    private String keywords;
    private Integer type;
    private Integer status;
    private User user;
    private boolean showCanceled;

    public TransactionsFilter() {
    }

    /**
     * Reads in the same order writeToParcel writes; the user is rebuilt through its own class
     * loader.
     */
    protected TransactionsFilter(Parcel in) {
        this.interval = in.readInt();
        this.keywords = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.showCanceled = in.readByte() != 0;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isShowCanceled() {
        return showCanceled;
    }

    public void setShowCanceled(boolean showCanceled) {
        this.showCanceled = showCanceled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.interval);
        dest.writeString(this.keywords);
        dest.writeValue(this.type);
        dest.writeValue(this.status);
        dest.writeParcelable(this.user, flags);
        dest.writeByte((byte) (this.showCanceled ? 1 : 0));
    }

    public static final Creator<TransactionsFilter> CREATOR = new Creator<TransactionsFilter>() {
        @Override
        public TransactionsFilter createFromParcel(Parcel in) {
            return new TransactionsFilter(in);
        }

        @Override
        public TransactionsFilter[] newArray(int size) {
            return new TransactionsFilter[size];
        }
    };
}
