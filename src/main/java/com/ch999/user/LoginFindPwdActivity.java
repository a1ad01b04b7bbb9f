package com.ch999.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.databinding.FragmentFindPwdBinding;

/**
 * 找回密码, opened from the login screens with the account typed there (extra "account").
 */
public class LoginFindPwdActivity extends JiujiBaseActivity {

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, LoginFindPwdActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentFindPwdBinding binding = FragmentFindPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.etAccount.setText(getIntent().getStringExtra("account"));
        binding.btnClose.setOnClickListener(v -> finish());
    }
}
