/*
 * Room type converter that stores a list of NetWork objects as one JSON array string and reads it
 * back. Each element is serialized with Tson and added to the array; reading parses the array and
 * turns each element back into a NetWork with Tson. Null maps to null in both directions, and an
 * empty list becomes an empty array.
 */
package com.zero.mediation.db;

import androidx.room.TypeConverter;

import com.sydedex.json.Tson;
import com.zero.mediation.bean.NetWork;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class NetWorkListConverter implements Serializable {

    @TypeConverter
    public String listToJson(ArrayList<NetWork> value) {
        if (value == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for(NetWork netWork : value){
            jsonArray.put(Tson.toJson(netWork));
        }
        return jsonArray.toString();
    }

    @TypeConverter
    public ArrayList<NetWork> jsonToList(String value) {
        if (value == null) {
            return null;
        }
        // Any parse or conversion failure returns null instead of a partly filled list, so a
        // damaged value reads as if the column held null.
        try{
            JSONArray jsonArray = new JSONArray(value);
            ArrayList<NetWork> networks = new ArrayList<>(jsonArray.length());
            for(int i = 0; i < jsonArray.length(); i++){
                networks.add(Tson.fromJson(jsonArray.get(i).toString(), NetWork.class));
            }
            return networks;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }catch (Throwable e){
            e.printStackTrace();
            return null;
        }

    }
}
