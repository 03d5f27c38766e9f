/*
 * A Parcelable pick mode: either a single choice or up to maxCount images. The no-argument
 * constructor means a single choice with a maximum of 1. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.lanvitec.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/** How the gallery picks: one image with a tap, or several (up to maxCount) with their check boxes. */
public class IMGChooseMode implements Parcelable {

    private final boolean singleChoice;
    private final int maxCount;

    public IMGChooseMode() {
        this(true, 1);
    }

    /**
     * Values are kept exactly as given; nothing here checks that maxCount is positive or that it
     * agrees with singleChoice.
     */
    public IMGChooseMode(boolean singleChoice, int maxCount) {
        this.singleChoice = singleChoice;
        this.maxCount = maxCount;
    }

    protected IMGChooseMode(Parcel in) {
        // Reads in the order writeToParcel writes: the flag as a byte, where any nonzero value
        // means true, then maxCount.
        singleChoice = in.readByte() != 0;
        maxCount = in.readInt();
    }

    public boolean isSingleChoice() {
        return singleChoice;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as byte 1 or 0, because the constructor reads a byte.
        dest.writeByte((byte) (singleChoice ? 1 : 0));
        dest.writeInt(maxCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMGChooseMode> CREATOR = new Creator<IMGChooseMode>() {
        @Override
        public IMGChooseMode createFromParcel(Parcel in) {
            return new IMGChooseMode(in);
        }

        @Override
        public IMGChooseMode[] newArray(int size) {
            return new IMGChooseMode[size];
        }
    };
}
