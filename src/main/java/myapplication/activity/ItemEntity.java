/*
 * Parcelable value with one share item's avatar image URI, title, text and image URI list, exposed
 * through getters only so it can be passed between screens.
 */
package myapplication.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 分享文案（share_wenan 返回）：头像、标题、文案内容和配图
 */
public class ItemEntity implements Parcelable {

    private String avatar;
    private String title;
    private String content;
    private ArrayList<String> imageUrls;

    /**
     * Leaves every field null. The getters then return null, which ListItemAdapter treats as an
     * item with no images.
     */
    public ItemEntity() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeStringList(this.imageUrls);
    }

    protected ItemEntity(Parcel in) {
        this.avatar = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        // Rebuilds the list that writeStringList wrote.
        this.imageUrls = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ItemEntity> CREATOR = new Parcelable.Creator<ItemEntity>() {
        @Override
        public ItemEntity createFromParcel(Parcel source) {
            return new ItemEntity(source);
        }

        @Override
        public ItemEntity[] newArray(int size) {
            return new ItemEntity[size];
        }
    };
}
