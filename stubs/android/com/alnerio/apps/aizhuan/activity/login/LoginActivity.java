package com.alnerio.apps.aizhuan.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnerio.apps.aizhuan.activity.base.BaseActivity;
import com.alnerio.apps.aizhuan.persistence.UserSubject;
import com.alnerio.apps.aizhuan.util.StringUtil;

/**
 * 替身：代替登录服务。只有用户名和登录按钮，不校验密码，不连服务器；
 * 输入用户名即记为已登录，返回RESULT_OK。
 */
public class LoginActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText etName = new EditText(this);
		etName.setHint("用户名");
		layout.addView(etName);
		Button btnLogin = new Button(this);
		btnLogin.setText("登录");
		btnLogin.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				String name = etName.getText().toString();
				if(!StringUtil.isNotEmpty(name)){
					showToast("请输入用户名");
					return;
				}
				UserSubject.setUserName(name);
				setResult(RESULT_OK);
				finish();
			}
		});
		layout.addView(btnLogin);
		setContentView(layout);
	}
}
