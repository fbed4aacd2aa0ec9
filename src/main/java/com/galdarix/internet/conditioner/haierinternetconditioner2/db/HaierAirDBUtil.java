/*
 * Static helpers that read and write the city, information and user tables through the
 * ContentResolver, using URIs built from the table bean classes. Each add method first tries an
 * update keyed on the row's key (areaid, inforId or userName) and inserts only when no row
 * matched, so repeated adds overwrite instead of duplicating. Beans convert themselves with
 * beanToValues for writes and cursorToBean for reads. getInformations also filters rows by the
 * current user id taken from the application object.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.galdarix.internet.conditioner.haierinternetconditioner2.Const;
import com.galdarix.internet.conditioner.haierinternetconditioner2.HaierApplication;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.InformationDBBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.TCity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.UserDBBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class HaierAirDBUtil {

    /**
     * Resolved once when the class loads; every city operation below targets this URI.
     */
    public static Uri URI_CITY = HaierAirDBProvider.buildUri(TCity.class);
    
    public static Uri URI_INFORMATION = HaierAirDBProvider.buildUri(InformationDBBean.class);
    
    public static Uri URI_USERINFO = HaierAirDBProvider.buildUri(UserDBBean.class);
    
    /**
     * 添加城市
     * 
     * @param context
     * @param city
     * @return
     * @throws Exception
     */
    public static boolean addCity(Context context, TCity city) throws Exception {

        // Update-then-insert: if a row with this areaid exists it is overwritten and the method
        // returns false, and only a fresh insert returns true. For example, adding the same city
        // twice gives true and then false, with one row stored.
        boolean isSuccess = false;
        int findCity = updateCity(context, city);
        
        if (findCity ==0) {
            ContentResolver mResolver = context.getContentResolver();
            ContentValues dbValue = city.beanToValues();
            Uri uri = mResolver.insert(URI_CITY, dbValue);
            // A last path segment of "-1" is treated as a failed insert and raised as an exception
            // rather than returned as false.
            String idStr = uri.getLastPathSegment();
            if (idStr.equals("-1")) {
                throw new Exception("insert error");
            }
            isSuccess = true;
        }
        
        return isSuccess;
    }
    
    
    /**
     * 批量添加城市
     * 
     * @param context
     * @param cityList
     * @return
     * @throws Exception
     */
    public static int addCityList(Context context, LinkedList<TCity> cityList) throws Exception {

        // A null or empty list returns 0 without touching the resolver.
        if(cityList != null && cityList.size()>0){
        	ContentValues[] valuesArray = new ContentValues[cityList.size()];
        	
        	// i advances even for null entries, so array positions match list positions and a null
        	// city leaves a null slot. For example, [a, null, b] becomes [va, null, vb].
        	int i = 0;
        	for(TCity city : cityList){
        		if(city != null){
        			valuesArray[i] = city.beanToValues();
        		}
        		i++;
        	}
        	
        	ContentResolver mResolver = context.getContentResolver();
            // Unlike addCity, the rows are inserted directly with no update attempted first, and
            // the count that bulkInsert reports is returned.
            return mResolver.bulkInsert(URI_CITY, valuesArray);
        }
        return 0;
    }
    

    /**
     * Deletes every row whose areaid equals city.areaid and returns the count. city must be
     * non-null, because its field is read.
     */
    public static int deleteCity(Context context, TCity city) {

        ContentResolver mResolver = context.getContentResolver();
        String where = "areaid=?";
        return mResolver.delete(URI_CITY, where, new String[] { city.areaid });
    }


    /**
     * Returns the number of rows updated. addCity treats 0 as "not stored yet" and inserts.
     */
    public static int updateCity(Context context, TCity city) {

        ContentResolver mResolver = context.getContentResolver();
        String where = "areaid=?";
        return mResolver.update(URI_CITY, city.beanToValues(), where, new String[] { city.areaid });
    }


    /**
     * The loop breaks after the first row, so only the first match is returned, or null when there
     * is none.
     */
    public static TCity getCityByAreaId(Context context, String areaid) {

        TCity city = null;
        try {
            ContentResolver mResolver = context.getContentResolver();
            String selection = "areaid=?";
            Cursor cursor = mResolver.query(URI_CITY, null, selection, new String[] { areaid }, null);
            while (cursor.moveToNext()) {
            	city = new TCity();
                city.cursorToBean(cursor);
                break;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * 
    * @Title: getCityByNameCN
    * @Description: 通过 城市中文名称 获取城市信息
    * @param @param context
    * @param @param namecn
    * @param @return    设定文件
    * @return TCity    城市对象
    * @throws
     */
    public static TCity getCityByNameCN(Context context, String namecn) {

        // Same first-match lookup as getCityByAreaId, keyed on namecn instead.
        TCity city = null;
        try {
            ContentResolver mResolver = context.getContentResolver();
            String selection = "namecn=?";
            Cursor cursor = mResolver.query(URI_CITY, null, selection, new String[] { namecn }, null);
            while (cursor.moveToNext()) {
            	city = new TCity();
                city.cursorToBean(cursor);
                break;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }
    
    /**
	 * 按字段分组查询城市名称列表（去重）
	 * 
	 * @return
	 */
	public static ArrayList<String> getCityNames(Context context,String parentidName,String parentidName_en, String bySelect,
			String typeName, boolean isTop) {

		ArrayList<String> citysList = new ArrayList<String>();
		ArrayList<String> citysListEn = new ArrayList<String>();
		ContentResolver mResolver = context.getContentResolver();
		String selectAll;
		String[] selectArgs = null;
		if (isTop) {
			// The group-by and order-by clauses are appended to the selection string and follow it
			// in the generated query. For example, parentidName "province" gives "areaid>0 group
			// by province order by province".
			selectAll = "areaid>0" + " group by " + parentidName
					+ " order by " + parentidName;
		} else {
			// the value is bound as an argument rather than quoted into the SQL
			selectAll = bySelect + " = " + "? " + "group by "
					+ parentidName + " order by " + parentidName_en;
			// String.valueOf turns a null typeName into the text "null", which is then matched as
			// a literal value.
			selectArgs = new String[] { String.valueOf(typeName) };
		}
		
		// Only the two named columns are fetched, and grouping yields one row per distinct
		// parentidName value.
		Cursor cursor = mResolver.query(URI_CITY, new String[] { parentidName,parentidName_en }, selectAll, selectArgs, null);
				
		// Both lists are filled in step, so index k in each comes from the same row.
		while (cursor.moveToNext()) {
			String parentidValues = cursor.getString(cursor
					.getColumnIndex(parentidName));
			String parentidValues_en = cursor.getString(cursor
					.getColumnIndex(parentidName_en));
			citysList.add(parentidValues);
			citysListEn.add(parentidValues_en);
		}
		cursor.close();
		
		if(Const.CHINSES_LANGUAGE.equals(HaierApplication.getIntenst().getLanguage())){
			// The returned list is built from the parentidName_en values, with later repeats
			// dropped. For example, [A, B, A] becomes [A, B]. The cast holds because
			// removeDuplicateWithOrder returns an ArrayList.
			citysList = (ArrayList<String>)removeDuplicateWithOrder(citysListEn);
		}else{
			citysList = (ArrayList<String>)removeDuplicateWithOrder(citysListEn);
		}
		return citysList;
	}
	
    /**
     * 获取城市
    * @Title: getCitys
    * @param @param context
    * @param @return    设定文件
    * @return ArrayList<TCity>    返回类型
    * @throws
     */
    public static ArrayList<TCity> getCitys(Context context) {

        // Reads every city row in query order. If an exception occurs, the rows read so far are
        // returned, so the list can be partial.
        ArrayList<TCity> cityList = new ArrayList<TCity>();
        try {
            ContentResolver mResolver = context.getContentResolver();
            Cursor cursor = mResolver.query(URI_CITY, null, null, null, null);
            while (cursor.moveToNext()) {
            	TCity city = new TCity();
                city.cursorToBean(cursor);
                cityList.add(city);
            }
            cursor.close();
        } catch (Exception e) {
        	if(e != null)
        		e.printStackTrace();
        }
        return cityList;
    }
    
    
    /**
     * 添加资讯信息
     * @param context
     * @param aDHaierWIManager
     * @return
     * @throws Exception
     */
	public static boolean addInformation(Context context,
			InformationDBBean informationBean) throws Exception {

		// Same update-then-insert pattern as addCity, keyed on inforId; true means a new row was
		// inserted.
		boolean isSuccess = false;
		int result = updateInformation(context, informationBean);
		if (result == 0) {
			ContentResolver mResolver = context.getContentResolver();
			Uri uri = mResolver.insert(URI_INFORMATION, informationBean.beanToValues());
			String idStr = uri.getLastPathSegment();
			if (idStr.equals("-1")) {
				throw new Exception("insert error");
			}
			isSuccess = true;
		}

		return isSuccess;
	}

	public static int deleteInformation(Context context,
			InformationDBBean informationBean) {

		// A null bean returns 0 without issuing a delete.
		int result = 0;
		if(informationBean==null){
			return result;
		}
		ContentResolver mResolver = context.getContentResolver();
		String where = "inforId=?";
		result = mResolver.delete(URI_INFORMATION, where,
				new String[] { informationBean.inforId });
		return result;
	}

	public static int deleteInformationById(Context context,
			String infoId) {

		// Deletes by the raw inforId string; a null id returns 0 without a query.
		int result = 0;
		if(infoId==null){
			return result;
		}
		ContentResolver mResolver = context.getContentResolver();
		String where = "inforId=?";
		result = mResolver.delete(URI_INFORMATION, where,
				new String[] { infoId });
		return result;
	}
	
	public static int updateInformation(Context context,
			InformationDBBean informationBean) {

		// Returns the rows updated, which is 0 for a null bean or an unmatched inforId.
		int result = 0;
		if(informationBean==null){
			return result;
		}
				
		ContentResolver mResolver = context.getContentResolver();
		String where = "inforId=?";
		result = mResolver.update(URI_INFORMATION, informationBean.beanToValues(),
				where, new String[] { informationBean.inforId });

		return result;
	}

	
	
    public static ArrayList<InformationDBBean> getInformations(Context context) {
		ContentResolver mResolver = context.getContentResolver();
		Cursor cursor = mResolver.query(URI_INFORMATION, null, null,
				null, null);
		ArrayList<InformationDBBean> informationBeans = new ArrayList<InformationDBBean>();
		// The trailing underscore stops prefix matching from hitting a longer id. If getUserId_2
		// returns null, string concatenation makes the prefix "null_".
		String userId = HaierApplication.getIntenst().getUserId_2();
		userId = userId + "_";
		while (cursor.moveToNext()) {
			InformationDBBean informationBean = new InformationDBBean();
			informationBean.cursorToBean(cursor);
			if(informationBean!=null){
				String infoId = informationBean.inforId;
				// Ids that are empty or contain no underscore are kept for every user; the others
				// are kept only if they start with the user prefix. With userId "42", "abc" and
				// "42_7" are kept, while "43_7" and "421_7" are dropped.
				if(TextUtils.isEmpty(infoId) || !infoId.contains("_")){
					informationBeans.add(informationBean);
				}else{
					if(infoId.startsWith(userId)){
						informationBeans.add(informationBean);
					}
				}
			}
		}
		cursor.close();
		return informationBeans;
	}
	
    /**
     * Returns the first row with this inforId, or null. Unlike the city lookups it has no
     * try/catch, so query errors reach the caller.
     */
    public static InformationDBBean getInformationsById(Context context, String inforId) {
    	ContentResolver mResolver = context.getContentResolver();
		Cursor cursor = mResolver.query(URI_INFORMATION, null, "inforId=?",
				new String[] { inforId }, null);
		InformationDBBean informationBean = null;
		while (cursor.moveToNext()) {
			informationBean = new InformationDBBean();
			informationBean.cursorToBean(cursor);
			break;
		}
		cursor.close();
		return informationBean;
	}
    
    
    /**
     * 添加用户信息
     * @param context
     * @param aDHaierWIManager
     * @return
     * @throws Exception
     */
	public static boolean addUser(Context context,
			UserDBBean userBean) throws Exception {

		// Same update-then-insert pattern, keyed on userName; true only when a new row was
		// inserted.
		boolean isSuccess = false;
		int result = updateUser(context, userBean);
		if (result == 0) {
			ContentResolver mResolver = context.getContentResolver();
			Uri uri = mResolver.insert(URI_USERINFO, userBean.beanToValues());
			String idStr = uri.getLastPathSegment();
			if (idStr.equals("-1")) {
				throw new Exception("insert error");
			}
			isSuccess = true;
		}

		return isSuccess;
	}

	public static int deleteUser(Context context,
			UserDBBean userBean) {

		// A null bean returns 0; otherwise every row with a matching userName is deleted.
		int result = 0;
		if(userBean==null){
			return result;
		}
		ContentResolver mResolver = context.getContentResolver();
		String where = "userName=?";
		result = mResolver.delete(URI_USERINFO, where,
				new String[] { userBean.userName });
		return result;
	}

	public static int deleteUserId(Context context,
			String userName) {

		// Deletes the rows whose userName equals the argument; a null argument returns 0 without a
		// query.
		int result = 0;
		if(userName==null){
			return result;
		}
		ContentResolver mResolver = context.getContentResolver();
		String where = "userName=?";
		result = mResolver.delete(URI_USERINFO, where,
				new String[] { userName });
		return result;
	}
	
	
	public static int updateUser(Context context,
			UserDBBean userBean) {

		// Returns the rows updated; addUser inserts when this is 0.
		int result = 0;
		if(userBean==null){
			return result;
		}
				
		ContentResolver mResolver = context.getContentResolver();
		String where = "userName=?";
		result = mResolver.update(URI_USERINFO, userBean.beanToValues(),
				where, new String[] { userBean.userName });

		return result;
	}

	
	
    /**
     * Returns every stored user, without the per-user filtering that getInformations applies.
     */
    public static ArrayList<UserDBBean> getUsers(Context context) {
		ContentResolver mResolver = context.getContentResolver();
		Cursor cursor = mResolver.query(URI_USERINFO, null, null,
				null, null);
		ArrayList<UserDBBean> userBeans = new ArrayList<UserDBBean>();
		while (cursor.moveToNext()) {
			UserDBBean userBean = new UserDBBean();
			userBean.cursorToBean(cursor);
			userBeans.add(userBean);
		}
		cursor.close();
		return userBeans;
	}
	
    /**
     * Looks up by userName and returns the first match, or null.
     */
    public static UserDBBean getUsersById(Context context, String userName) {
    	ContentResolver mResolver = context.getContentResolver();
		Cursor cursor = mResolver.query(URI_USERINFO, null, "userName=?",
				new String[] { userName }, null);
		UserDBBean userBean = null;
		while (cursor.moveToNext()) {
			userBean = new UserDBBean();
			userBean.cursorToBean(cursor);
			break;
		}
		cursor.close();
		return userBean;
	}
    
    
    /**
     * Keeps the first occurrence of each element in its original order, using the false result of
     * HashSet.add to spot repeats. Equality follows equals and hashCode, and a single null is kept
     * if present. The input list is left unchanged and a new ArrayList is returned; for example,
     * [b, a, b, c, a] gives [b, a, c].
     */
    public static List removeDuplicateWithOrder(List list) {
		   Set set = new HashSet();
		   List newList = new ArrayList();
		   for (Iterator iter = list.iterator(); iter.hasNext();) {
		     Object element = iter.next();
		     if (set.add(element))
		        newList.add(element);
		   }
		   return  newList;
	}
}
