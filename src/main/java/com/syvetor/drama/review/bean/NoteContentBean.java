/*
 * Holds one entry inside a note (an id, creation and update times, a text content and a url) and
 * is Parcelable so it can travel inside NoteBean's contents list. writeToParcel writes id,
 * createTime, updateTime, content and url in that order. The protected constructor and
 * readFromParcel must read them in exactly that order. Either string may be null, because Parcel's
 * string methods carry null through.
 */
package com.syvetor.drama.review.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.syvetor.basis.utils.IdUtils;

@Keep
public class NoteContentBean implements Parcelable {
    /**
     * The default id comes from IdUtils.generateId(). It is replaced when the object is read from
     * a Parcel or when setId is called.
     */
    private int id = IdUtils.generateId();
    private long createTime;
    private long updateTime;
    private String content;
    private String url;

    public NoteContentBean() {
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Overwrites this instance's fields from a Parcel positioned at the start of a record that
     * writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.createTime = source.readLong();
        this.updateTime = source.readLong();
        this.content = source.readString();
        this.url = source.readString();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.content);
        dest.writeString(this.url);
    }

    protected NoteContentBean(Parcel in) {
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.content = in.readString();
        this.url = in.readString();
    }

    /**
     * NoteBean's readList call uses this, through this class's loader, to rebuild each content
     * item.
     */
    public static final Creator<NoteContentBean> CREATOR = new Creator<NoteContentBean>() {
        @Override
        public NoteContentBean[] newArray(int size) {
            return new NoteContentBean[size];
        }

        @Override
        public NoteContentBean createFromParcel(Parcel source) {
            return new NoteContentBean(source);
        }
    };
}
