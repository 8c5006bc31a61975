/*
 * Parses a chat reply whose "response" is a top-level JSON array into ChatMessageData items.
 * Unlike the other parsers, it never returns null. A non-200 code gives a record holding only the
 * code. A 200 reply with unparsable text gives an empty list.
 */
package com.velvovik.library.data;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatMessageListData extends BaseData {
    
    private ArrayList<ChatMessageData> list;
    
    public static ChatMessageListData create(Bundle bundle) {
        ChatMessageListData data;

        // The code is read first, and the response is parsed only when it is 200.
        int code=bundle.getInt("code");
        
        if(code==200){//成功
            JSONArray jaData=null;
            try {
                jaData = new JSONArray(bundle.getString("response"));
            } catch (Exception e) {
                
            }
            
            data=new ChatMessageListData();
            if(jaData!=null){
                ArrayList<ChatMessageData> list=new ArrayList<ChatMessageData>();
                for(int i = 0; i < jaData.length(); i++){
                    JSONObject jData=jaData.optJSONObject(i);
                    // Entries for which ChatMessageData.create returns null are skipped, so the
                    // list can be shorter than the array.
                    ChatMessageData chatData= ChatMessageData.create(jData);
                    if(chatData!=null){                        
                        list.add(chatData);
                    }
                }
                data.setList(list);
            }else{
                // Unparsable or missing response text still yields an empty, non-null list.
                data.setList(new ArrayList<ChatMessageData>());
            }
            data.setCode(code);
        }else{//失败
            // List stays null here and no error code or message is read.
            data=new ChatMessageListData();
            data.setCode(code);
        }
        return data;        
    }
    
    
    //Getset
    public ArrayList<ChatMessageData> getList() {
        return list;
    }

    public void setList(ArrayList<ChatMessageData> list) {
        this.list = list;
    }


}
