/*
 * Works in two start-up phases. Pre-init hooks LaunchDatabase into MainDatabase's migrations. Init
 * then reads the page ids listed under the config's "w_sort" child and inserts an empty
 * LaunchRecord for each id that has no row yet.
 */
package com.zenletia.internal.sdk.wel;

import android.content.Context;
import android.text.TextUtils;

import com.zenletia.internal.sdk.wel.bean.LaunchRecord;

import app.db.InsertRecord;
import app.db.LaunchDatabase;
import app.log.upload.RemoteConfig;
import app.sdk.core.SdkContext;
import app.sdk.core.SdkLib;
import app.sdk.feature.main.db.MainDatabase;

/**
 * Registers the launch database that the splash reads its show counts from, and gives each
 * splash page of the config a record to count in.
 */
public class WelSdkLib extends SdkLib {
    public WelSdkLib() {
        super("1.0.2");

        dependency("ads");
        dependency("base");
    }

    @Override
    public String getName() {
        return "wel";
    }

    @Override
    public void onPreInit(Context context) {
        // Done in pre-init so the launch table is part of MainDatabase's migrations before onInit
        // looks rows up in it.
        MainDatabase.getInstance().registerMigration(LaunchDatabase.getInstance());
    }

    @Override
    public void onInit(Context context) {
        LaunchDatabase database = LaunchDatabase.getInstance();
        RemoteConfig sort = SdkContext.getInstance().config.getChild("w_sort");
        for (int i = 0; i < sort.size(); i++) {
            String sid = sort.getChild(i).getString();
            // Skips empty ids and ids that already have a row, so running init again keeps
            // existing counts and adds no duplicates.
            if (!TextUtils.isEmpty(sid) && database.findRecord(sid) == null) {
                // A new record starts with all counts and times at 0; only its id is set.
                LaunchRecord record = new LaunchRecord();
                record.id = sid;
                database.owner.write(new InsertRecord(database, record));
            }
        }
    }
}
