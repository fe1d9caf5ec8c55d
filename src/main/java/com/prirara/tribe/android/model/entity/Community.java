/*
 * Holds a community's name, theme colour and screen images. Gson reads it from the server, DBFlow
 * stores it through BaseModel, and Android passes it between components as a Parcelable. The two
 * Gallery fields need their own handling on both paths: in a Parcel each one is preceded by a
 * presence byte, and in the database the adapter turns each one into text. isValid tells a full
 * record from one that carries only an id.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The community the app belongs to (table `Community`, see CommunityAdapter): its name, theme
 * colour (#RRGGBB) and the images of its screens.
 */
public class Community extends BaseModel implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("themeColor")
    public String themeColor;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("titleBackgroundUrl")
    public String titleBackgroundUrl;

    @SerializedName("headerImageUrl")
    public String headerImageUrl;

    @SerializedName("drawerImageUrl")
    public String drawerImageUrl;

    /**
     * Background of the account and leaderboard screens.
     */
    @SerializedName("backgroundUrl")
    public String backgroundUrl;

    @SerializedName("welcomeImages")
    public Gallery welcomeImages;

    @SerializedName("splashImages")
    public Gallery splashImages;

    public Community() {
    }

    protected Community(Parcel in) {
        id = in.readString();
        name = in.readString();
        themeColor = in.readString();
        iconUrl = in.readString();
        titleBackgroundUrl = in.readString();
        headerImageUrl = in.readString();
        drawerImageUrl = in.readString();
        backgroundUrl = in.readString();
        // The byte written before each gallery tells null from a list: 0 means null and no list
        // follows; otherwise the string list is read and wrapped in a new Gallery, so an empty
        // gallery stays empty rather than becoming null.
        welcomeImages = in.readByte() == 0 ? null : new Gallery(in.createStringArrayList());
        splashImages = in.readByte() == 0 ? null : new Gallery(in.createStringArrayList());
    }

    public String getName() {
        return name;
    }

    /**
     * A community the server sent has its name; the one SessionManager makes from the default id
     * has none.
     */
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so both id and name must be present and
        // non-empty for a true result.
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order field for field,
        // including the presence byte before each gallery.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(themeColor);
        dest.writeString(iconUrl);
        dest.writeString(titleBackgroundUrl);
        dest.writeString(headerImageUrl);
        dest.writeString(drawerImageUrl);
        dest.writeString(backgroundUrl);
        dest.writeByte((byte) (welcomeImages != null ? 1 : 0));
        if (welcomeImages != null) {
            // The Gallery is written as a plain string list; the reader wraps that list back into
            // a new Gallery.
            dest.writeStringList(welcomeImages);
        }
        dest.writeByte((byte) (splashImages != null ? 1 : 0));
        if (splashImages != null) {
            dest.writeStringList(splashImages);
        }
    }

    /**
     * Android looks this field up by name to rebuild a Community from a Parcel.
     */
    public static final Creator<Community> CREATOR = new Creator<Community>() {
        @Override
        public Community createFromParcel(Parcel in) {
            return new Community(in);
        }

        @Override
        public Community[] newArray(int size) {
            return new Community[size];
        }
    };
}
