package com.telvevan.aplacash.clientes.ui.account.qr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.QrCodeUtils;

/**
 * Shows the current user's QR code and lets the user share it as an image.
 */
public class AccountQrCodeActivity extends BaseMvpActivity implements AccountQrCodeMvpView {

    public static final String TAG = "AccountQrCodeActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageQrCode)
    ImageView imageQrCode;

    private AccountQrCodeMvpPresenter<AccountQrCodeMvpView> presenter;

    /**
     * Stays null until the presenter has delivered the content and it was encoded.
     */
    private Bitmap qrCodeBitmap;

    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, AccountQrCodeActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_qr_code);
        initViews();
        // Attaching reads the current user and answers through showQrCode.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new AccountQrCodePresenter<>();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setTitle(R.string.account_qr_screen_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showQrCode(String content) {
        // The code takes three quarters of the screen width.
        int size = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        try {
            qrCodeBitmap = QrCodeUtils.createQrCode(content, size);
            imageQrCode.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            showToast(R.string.account_qr_error);
        }
    }

    @OnClick(R.id.btnShare)
    public void onShareClick() {
        if (qrCodeBitmap == null) {
            return;
        }
        // The image is stored in the gallery so that the app chosen to share it can read it;
        // insertImage answers null when it can't be stored.
        String imageUrl = MediaStore.Images.Media.insertImage(getContentResolver(), qrCodeBitmap,
                getString(R.string.account_qr_screen_title), null);
        if (imageUrl == null) {
            showToast(R.string.account_qr_share_error);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        startActivity(Intent.createChooser(intent, getString(R.string.account_qr_share)));
    }
}
