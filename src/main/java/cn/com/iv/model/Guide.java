/*
 * Value object for one guide page, holding three int resource ids and the page position. It is
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * must use the same order, imageRes, titleRes, subTitleRes, position, because a Parcel is read
 * back in sequence, not by name.
 */
package cn.com.iv.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Guide implements Parcelable {

    private int imageRes;
    private int titleRes;
    private int subTitleRes;
    private int position;

    public Guide(int imageRes, int titleRes, int subTitleRes, int position){
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.subTitleRes = subTitleRes;
        this.position = position;
    }

    /**
     * Reads the four ints in the order writeToParcel wrote them; swapping any two reads would
     * silently swap their values.
     */
    protected Guide(Parcel in) {
        imageRes = in.readInt();
        titleRes = in.readInt();
        subTitleRes = in.readInt();
        position = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild Guide objects and arrays of them
     * from a Parcel.
     */
    public static final Creator<Guide> CREATOR = new Creator<Guide>() {
        @Override
        public Guide createFromParcel(Parcel in) {
            return new Guide(in);
        }

        @Override
        public Guide[] newArray(int size) {
            return new Guide[size];
        }
    };

    public int getImageRes() {
        return imageRes;
    }

    public int getPosition() {
        return position;
    }

    public int getSubTitleRes() {
        return subTitleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubTitleRes(int subTitleRes) {
        this.subTitleRes = subTitleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(imageRes);
        parcel.writeInt(titleRes);
        parcel.writeInt(subTitleRes);
        parcel.writeInt(position);
    }
}
