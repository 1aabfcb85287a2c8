/*
 * Describes a popup, with some fields read from renamed JSON keys, and is Parcelable so it can
 * travel in an Intent or Bundle. The empty constructor lets fields be filled later. The Parcel
 * constructor and writeToParcel must keep the same seven-field order.
 */
package cn.com.iv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomePopup implements Parcelable {

    private String title;

    /**
     * url, image and pop_type come from the JSON keys tclink, tcpicurl and sytc; the other fields
     * use their own names as keys.
     */
    @SerializedName("tclink")
    private String url;

    @SerializedName("tcpicurl")
    private String image;

    @SerializedName("sytc")
    private int pop_type;

    private int jump_type;

    /**
     * update_time is kept as text, so ordering popups by it needs the reader to parse it first.
     */
    private String update_time;

    private int show_pos;

    /**
     * Leaves strings null and ints 0, for callers that fill the object through setters or
     * deserialization.
     */
    public HomePopup() {
    }

    /**
     * Reads in the exact write order: string, string, string, int, int, string, int. One mismatch
     * shifts every later value.
     */
    protected HomePopup(Parcel in) {
        title = in.readString();
        url = in.readString();
        image = in.readString();
        pop_type = in.readInt();
        jump_type = in.readInt();
        update_time = in.readString();
        show_pos = in.readInt();
    }

    public static final Creator<HomePopup> CREATOR = new Creator<HomePopup>() {
        @Override
        public HomePopup createFromParcel(Parcel in) {
            return new HomePopup(in);
        }

        @Override
        public HomePopup[] newArray(int size) {
            return new HomePopup[size];
        }
    };

    public String getImage() {
        return image;
    }

    public int getJump_type() {
        return jump_type;
    }

    public int getPop_type() {
        return pop_type;
    }

    public int getShow_pos() {
        return show_pos;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setPop_type(int pop_type) {
        this.pop_type = pop_type;
    }

    public void setShow_pos(int show_pos) {
        this.show_pos = show_pos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeString accepts null and readString returns it, so unset strings come back as
        // null.
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeString(image);
        parcel.writeInt(pop_type);
        parcel.writeInt(jump_type);
        parcel.writeString(update_time);
        parcel.writeInt(show_pos);
    }
}
