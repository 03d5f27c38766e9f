/*
 * A Parcelable that carries only the Uri of a picked gallery image. The Uri is taken from the
 * GalleryImage when the object is built, then written with writeParcelable and read back with
 * readParcelable.
 */
package com.lanvitec.gallery.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import model.GalleryImage;

/** A picked image as the gallery returns it. */
public class IMGImageInfo implements Parcelable {

    private final Uri uri;

    /**
     * Only the image's Uri is kept; no other GalleryImage data is carried.
     */
    public IMGImageInfo(GalleryImage image) {
        this.uri = image.getUri();
    }

    protected IMGImageInfo(Parcel in) {
        // Uri's class loader is passed so the Uri can be rebuilt; a Uri written as null reads back
        // as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMGImageInfo> CREATOR = new Creator<IMGImageInfo>() {
        @Override
        public IMGImageInfo createFromParcel(Parcel in) {
            return new IMGImageInfo(in);
        }

        @Override
        public IMGImageInfo[] newArray(int size) {
            return new IMGImageInfo[size];
        }
    };
}
