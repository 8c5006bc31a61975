/*
 * Holds one help question-and-answer item: an int id, the question text, the answer text and an
 * int state. It converts to and from a Parcel. The write and read orders match: int, string,
 * string, int.
 */
package com.ixnezo.shoushua.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帮助数据数据
 */

public class HelpData implements Parcelable {
    
    private int qaId;
    private String qaQuestion;
    private String qaAnswer;
    /**
     * An int state passed through as received; nothing here restricts its values.
     */
    private int qsState;
    
    public int getQaId() {
        return qaId;
    }
    
    public void setQaId(int qaId) {
        this.qaId = qaId;
    }
    
    public String getQaQuestion() {
        return qaQuestion;
    }
    
    public void setQaQuestion(String qaQuestion) {
        this.qaQuestion = qaQuestion;
    }
    
    public String getQaAnswer() {
        return qaAnswer;
    }
    
    public void setQaAnswer(String qaAnswer) {
        this.qaAnswer = qaAnswer;
    }
    
    public int getQsState() {
        return qsState;
    }
    
    public void setQsState(int qsState) {
        this.qsState = qsState;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints bracket the two strings. Reordering either side alone would, for example,
        // put the answer into qaQuestion.
        dest.writeInt(this.qaId);
        dest.writeString(this.qaQuestion);
        dest.writeString(this.qaAnswer);
        dest.writeInt(this.qsState);
    }
    
    /**
     * Leaves both ints at 0 and both strings null.
     */
    public HelpData() {
    }
    
    /**
     * Mirrors writeToParcel; readString returns null for any string written as null.
     */
    protected HelpData(Parcel in) {
        this.qaId = in.readInt();
        this.qaQuestion = in.readString();
        this.qaAnswer = in.readString();
        this.qsState = in.readInt();
    }
    
    public static final Creator<HelpData> CREATOR = new Creator<HelpData>() {
        @Override
        public HelpData createFromParcel(Parcel source) {
            return new HelpData(source);
        }
        
        @Override
        public HelpData[] newArray(int size) {
            return new HelpData[size];
        }
    };
}
