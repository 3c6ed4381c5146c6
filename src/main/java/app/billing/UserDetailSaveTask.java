/*
 * Saves a user's name, email and phone as a UserDetailInput row on a background thread, then
 * starts a sync. onPreExecute builds the record on the UI thread with an empty prefix and the
 * current date and time, and stores it in the shared UserDetailsProvider. doInBackground inserts
 * it inside a transaction and puts the returned value in provider.result. onPostExecute then runs
 * SyncTask in mode 1 when the provider still has an Activity.
 */
package app.billing;

import android.app.Activity;
import android.os.AsyncTask;

import userinfo.UserDetailsProvider;

import dao.DailyLimitDao;

import model.UserDetailInput;

import util.JsonUtils;

import lib.cmn.gemini.database.AppDB;

import storage.UserDetailsSaver;

import sync.SyncTask;

import callback.ResultCallback;

public final class UserDetailSaveTask extends AsyncTask<Void, Void, Void> {
    public final UserDetailsProvider provider;
    /**
     * Always the empty string, set by the constructor.
     */
    public final String prefix;
    public final String name;
    public final String email;
    public final String phone;

    public UserDetailSaveTask(UserDetailsProvider provider, String name, String email, String phone) {
        this.provider = provider;
        this.prefix = "";
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Each run puts a new record on the provider, replacing any previous one.
        this.provider.record = new UserDetailInput();
        UserDetailInput userDetailInput = (UserDetailInput) this.provider.record;
        userDetailInput.prefix = this.prefix;
        userDetailInput.name = this.name;
        userDetailInput.email = this.email;
        userDetailInput.phone = this.phone;
        ((UserDetailInput) this.provider.record).createdDate = JsonUtils.currentDate();
        ((UserDetailInput) this.provider.record).createdTime = JsonUtils.currentTime();
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        Object instance = UserDetailsSaver.instance;
        Activity activity = (Activity) this.provider.activity;
        // The provider gets a new UserDetailsSaver for this Activity on every run.
        this.provider.helper = new UserDetailsSaver(activity);
        UserDetailInput userDetailInput = (UserDetailInput) this.provider.record;
        DailyLimitDao dailyLimitDao = ((AppDB) ResultCallback.resolve(activity).instance).dailyLimitDao();
        dailyLimitDao.__db.assertNotMainThread();
        // setTransactionSuccessful is reached only if the insert returns, and endTransaction runs
        // in every case, so a failed insert is not committed.
        dailyLimitDao.__db.beginTransaction();
        long id;
        try {
            // The record goes through the DailyLimitDao insertion adapter. The value returned by
            // insertAndReturnId becomes provider.result.
            id = dailyLimitDao.__insertionAdapter.insertAndReturnId(userDetailInput);
            dailyLimitDao.__db.setTransactionSuccessful();
        } finally {
            dailyLimitDao.__db.endTransaction();
        }
        this.provider.result = id;
        return null;
    }

    @Override
    public final void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        long result = this.provider.result;
        if (((Activity) this.provider.activity) != null) {
            new SyncTask(1, this.provider).execute(new Void[0]);
        }
    }
}
