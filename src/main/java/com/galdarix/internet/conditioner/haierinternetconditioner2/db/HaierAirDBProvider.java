/*
 * Content provider that configures the app database at startup. init builds a DBConfig with the
 * database file name, schema version 3, the provider authority and three table bean classes, then
 * passes it to IssDBFactory with the provider's context. HaierAirDBUtil addresses these tables
 * through URIs from buildUri. The nested Message class declares contract constants for a message
 * table.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.InformationDBBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.UserDBBean;
import com.iss.db.DBConfig;
import com.iss.db.IssContentProvider;
import com.iss.db.IssDBFactory;

public class HaierAirDBProvider extends IssContentProvider {

    @Override
    public void init() {
        // TCity, InformationDBBean and UserDBBean are the tables that HaierAirDBUtil reads and
        // writes. The config is fully built before the factory is initialised with it.
        DBConfig config = new DBConfig.Builder()
                .setName("haierair2.db")
                .setVersion(3)
                .setAuthority("com.galdarix.internet.conditioner.haierinternetconditioner2_en")
                .addTatble(TCity.class)
                .addTatble(InformationDBBean.class)
                .addTatble(UserDBBean.class)
                .build();
        IssDBFactory.init(getContext(), config);
    }
    
    
    public static final class Message implements BaseColumns{
        public static final String TABAL_NAME = "message";
        public static final Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/" + TABAL_NAME);
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.haier.message";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.haier.message";
        public static final String DEFAULT_SORT_ORDER = "modified DESC";
        public static final String MAC = "MAC";
        public static final String MESSAGECONTENT = "MESSAGECONTENT";
        public static final String MESSAGECONTENTORI = "MESSAGECONTENTORI";
        public static final String MESSAGETYPE = "MESSAGETYPE";
        public static final String MESSAGEREAD = "MESSAGEREAD";
        public static final String MESSAGETIME = "MESSAGETIME";
        public static final String MESSAGETITLE = "MESSAGETITLE";
    }
}
