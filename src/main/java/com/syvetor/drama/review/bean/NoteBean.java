/*
 * Holds one note (an id, creation and update times, a title and an ordered list of NoteContentBean
 * items) and carries it across Android Parcels. writeToParcel, the protected constructor and
 * readFromParcel must all handle fields in the same order: id, createTime, updateTime, title,
 * contents. If one of them changes and the others don't, every later field is misread. CREATOR is
 * what the platform calls to rebuild instances from a Parcel.
 */
package com.syvetor.drama.review.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.syvetor.basis.utils.IdUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class NoteBean implements Parcelable {
    /**
     * Each new instance takes an id from IdUtils.generateId(). Unparceling still runs this
     * initializer first, then overwrites the value with the id read from the Parcel.
     */
    private int id = IdUtils.generateId();
    private long createTime;
    private long updateTime;
    private String title;
    private List<NoteContentBean> contents;

    public NoteBean() {
    }

    public List<NoteContentBean> getContents() {
        return contents;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Refills an existing instance in the same field order as writeToParcel. contents is replaced
     * by a fresh list before reading, so it is never null afterwards and never the caller's
     * previous list.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.createTime = source.readLong();
        this.updateTime = source.readLong();
        this.title = source.readString();
        contents = new ArrayList<>();
        // The class loader lets the Parcel find NoteContentBean's CREATOR for each element it
        // rebuilds.
        source.readList(contents, NoteContentBean.class.getClassLoader());
    }

    public void setContents(List<NoteContentBean> contents) {
        this.contents = contents;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.title);
        dest.writeList(this.contents);
    }

    protected NoteBean(Parcel in) {
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.title = in.readString();
        this.contents = new ArrayList<NoteContentBean>();
        in.readList(this.contents, NoteContentBean.class.getClassLoader());
    }

    public static final Creator<NoteBean> CREATOR = new Creator<NoteBean>() {
        @Override
        public NoteBean[] newArray(int size) {
            return new NoteBean[size];
        }

        @Override
        public NoteBean createFromParcel(Parcel source) {
            return new NoteBean(source);
        }
    };
}
