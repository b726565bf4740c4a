/*
 * Thin helper over ActiveAndroid for Myfriend records: lookups build Select queries, while saving
 * and deleting call the model's own save and delete.
 */
package com.wellanex.reader.otgreader.models;

import com.activeandroid.query.Select;

import java.util.List;

public class DataManager {



    public Myfriend findMyFriend(long id) {
        return new Select().from(Myfriend.class).where("id = ?", id).executeSingle();
    }

    public Long saveMyFriend(Myfriend myfriend) {

        return myfriend.save();
    }

    public List<Myfriend> findAllFriends() {
        return new Select().all().from(Myfriend.class).execute();
    }

    public List<Myfriend> findAllActiveFriends() {
        // Binds true to the active column, so only rows marked active are returned.
        return new Select().all().from(Myfriend.class).where("active=?",true).execute();
    }

    public void deleteMyFriend(Myfriend myfriend) {
        myfriend.delete();
    }

}
