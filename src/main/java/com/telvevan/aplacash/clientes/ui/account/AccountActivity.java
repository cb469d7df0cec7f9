/*
 * Runs the account screen. onCreate binds the views and then attaches the presenter created in
 * initVars. The presenter fills in the user's details and shows optional rows through the
 * AccountMvpView methods. Button taps open the edit, cards, extensions, limits or QR screens, each
 * with an empty Bundle. Tapping the avatar opens a square crop; the cropped file and its MIME type
 * go to presenter.uploadAvatar, and the new URL comes back through onAvatarUpdated.
 */
package com.telvevan.aplacash.clientes.ui.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.ui.account.cards.CardsActivity;
import com.telvevan.aplacash.clientes.ui.account.edit.EditAccountActivity;
import com.telvevan.aplacash.clientes.ui.account.extensions.ExtensionsActivity;
import com.telvevan.aplacash.clientes.ui.account.limits.AccountLimitsActivity;
import com.telvevan.aplacash.clientes.ui.account.qr.AccountQrCodeActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.FileUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class AccountActivity extends BaseMvpActivity implements AccountMvpView {

    public static final String TAG = AccountActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.labelName)
    TextView labelName;
    @BindView(R.id.labelEmail)
    TextView labelEmail;
    @BindView(R.id.labelBalance)
    TextView labelBalance;
    @BindView(R.id.imageAvatar)
    ImageView imageAvatar;

    /**
     * Option rows that the matching show*Option callbacks make visible.
     */
    @BindView(R.id.layoutEditAccount)
    View layoutEditAccount;
    @BindView(R.id.layoutAdminCards)
    View layoutAdminCards;
    @BindView(R.id.layoutAdminExtensions)
    View layoutAdminExtensions;
    @BindView(R.id.layoutLimits)
    View layoutLimits;

    /**
     * Assigned only in initVars; onCreate and onDestroy use it without a null check.
     */
    private AccountPresenter<AccountMvpView> presenter;

    /**
     * Copies the given extras onto an explicit intent for this activity; callers here always pass
     * an empty Bundle.
     */
    public static Intent newIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtras(data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because ButterKnife.bind looks up the
        // annotated views inside it.
        setContentView(R.layout.activity_account);
        initViews();
        // Attached after binding, so any view callback the presenter makes already has its views.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the presenter lets go of the view while the activity
        // still exists.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new AccountPresenter<>();
    }

    @Override
    protected void initViews() {
        // Fills the @BindView fields and connects the @OnClick handlers through
        // AccountActivity_ViewBinding.
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.layoutAvatar)
    public void onAvatarClicked() {
        // Locks the crop to a 1:1 square; the result comes back in onActivityResult under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity()
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    @Override
    public void showUserInfo(User user) {
        // Shows the avatar first, then the name, email and already formatted balance text from the
        // user.
        loadUserAvatar(user.getAvatarUrl());
        labelName.setText(user.getFullName());
        labelEmail.setText(user.getEmail());
        labelBalance.setText(user.getFormattedBalance());
    }

    private void loadUserAvatar(String avatarUrl) {
        // Shows avatar_placeholder while Glide loads the URL into imageAvatar; the request follows
        // this activity's lifecycle.
        Glide.with(this)
                .load(avatarUrl)
                .apply(new RequestOptions().placeholder(R.drawable.avatar_placeholder))
                .into(imageAvatar);
    }

    @Override
    public void showAdminExtensionsOption() {
        layoutAdminExtensions.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAvatarUpdated(String avatarUrl) {
        loadUserAvatar(avatarUrl);
    }

    @Override
    public void showEditAccountOption() {
        layoutEditAccount.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAdminCardsOption() {
        layoutAdminCards.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSeeLimitsOption() {
    }

    @OnClick(R.id.btnAdminAccount)
    public void onAdminAccountClick() {
        navigateToAdminAccount();
    }

    @OnClick(R.id.btnAdminCards)
    public void onAdminCardsClick() {
        navigateToCards();
    }

    @OnClick(R.id.btnAdminExtensions)
    public void onAdminExtensionsClick() {
        navigateToExtensions();
    }

    @OnClick(R.id.btnAccountLimits)
    public void onAccountLimitsClick() {
        navigateToAccountLimits();
    }

    @OnClick(R.id.btnQrCode)
    public void onQrCodeClick() {
        navigateToQrCode();
    }

    private void navigateToAdminAccount() {
        startActivity(EditAccountActivity.newIntent(this, new Bundle()));
    }

    private void navigateToCards() {
        startActivity(CardsActivity.newIntent(this, new Bundle()));
    }

    private void navigateToExtensions() {
        startActivity(ExtensionsActivity.newIntent(this, new Bundle()));
    }

    private void navigateToAccountLimits() {
        startActivity(AccountLimitsActivity.newIntent(this, new Bundle()));
    }

    private void navigateToQrCode() {
        startActivity(AccountQrCodeActivity.newIntent(this, new Bundle()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            handleCropImageResult(resultCode, data);
        }
    }

    private void handleCropImageResult(int resultCode, Intent data) {
        // RESULT_OK uploads the cropped image, the crop error code prints the error, and any other
        // result, such as a cancel, does nothing.
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        if (resultCode == RESULT_OK) {
            uploadAvatar(result.getUri());
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            result.getError().printStackTrace();
        }
    }

    private void uploadAvatar(Uri uri) {
        // Treats the URI's path as a local file path for the upload.
        File file = new File(uri.getPath());
        // The MIME type is worked out from the URI and sent with the file, so the presenter gets
        // both the bytes and their type.
        String mimeType = FileUtils.getMimeType(this, uri);

        presenter.uploadAvatar(file, mimeType);
    }

}
