/*
 * Lists users who logged in before, one row per user with a name and a delete icon. Deleting
 * removes the user from the database and the list, empties both inputs when they hold that user,
 * and closes the LoginActivity popup once no users remain.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.internet.conditioner.haierinternetconditioner2.activity.LoginActivity;
import com.galdarix.internet.conditioner.haierinternetconditioner2.bean.db.UserDBBean;
import com.galdarix.internet.conditioner.haierinternetconditioner2.db.HaierAirDBUtil;
import com.talderel.www.HaierEnSmartAir.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面中登录过的用户列表，每行可删除该用户
 */
public class UserAdapter extends BaseAdapter {

	private Context context;
	private EditText edittext_user;
	private EditText edittext_pass;
	private List<UserDBBean> listUser = new ArrayList<UserDBBean>();

	public UserAdapter(Context context, EditText edittext_user,
			EditText edittext_pass) {
		this.context = context;
		this.edittext_user = edittext_user;
		this.edittext_pass = edittext_pass;
	}

	/**
	 * Replaces the list and redraws; a null list shows zero rows.
	 */
	public void setListUser(List<UserDBBean> listUser) {
		this.listUser = listUser;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listUser == null ? 0 : listUser.size();
	}

	@Override
	public UserDBBean getItem(int position) {
		return listUser.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is given; a reused row gets its text and click
			// listener replaced.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_login_user, parent, false);
		}
		final UserDBBean user = listUser.get(position);
		((TextView) convertView.findViewById(R.id.textview_login_username))
				.setText(user.userName);
		ImageView delete = (ImageView) convertView
				.findViewById(R.id.imageview_delete_user);
		// The listener holds this row's user, not its position, so the right entry is deleted even
		// after rows shift.
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteUser(user);
			}
		});
		return convertView;
	}

	/**
	 * 删除登录过的用户，输入框中是该用户时一并清空
	 */
	private void deleteUser(UserDBBean user) {
		HaierAirDBUtil.deleteUser(context, user);
		listUser.remove(user);
		// Only when the username field holds the deleted user's name are both inputs emptied.
		if (user.userName != null
				&& user.userName.equals(edittext_user.getText().toString())) {
			edittext_user.setText("");
			edittext_pass.setText("");
		}
		notifyDataSetChanged();
		// Checked after the redraw; the popup is closed only when the context is the
		// LoginActivity.
		if (listUser.isEmpty() && context instanceof LoginActivity) {
			((LoginActivity) context).popuDismis();
		}
	}
}
