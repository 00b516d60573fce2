/*
 * Shows the signed-in promoter's page: the portrait, role and name from AccountInfo, plus a
 * benefit list built from five icons. The title's reward badge is first drawn from the cached
 * "ConsumedAwardsCount" entry, and then AwardsCountTask is started. showRuleDialog and
 * showSpreadCodeDialog build their dialogs only when called. The spread-code dialog shows a cached
 * QR code at once and also starts QrCodeTask with its image views. Activity results are passed on
 * to activityResultHandler.
 */
package cn.alrivik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.ConsumedAwardsCountResult;
import cn.alrivik.app.api.entity.QrCode;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ActivityResultHandler;
import cn.alrivik.app.util.QrCodeUtils;
import cn.alrivik.app.util.StringUtils;
import cn.alrivik.app.widget.RoundImageView;
import cn.alrivik.app.widget.TitleLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;

public class GoldMedalAmbActivity extends BaseActivity {
    TitleLayout titleLayout = null;
    private RoundImageView portraitImage = null;
    private TextView roleText = null;
    private TextView nameText = null;
    private View spreadCodeView = null;
    private TextView ruleText = null;
    private ListView benefitList = null;
    /**
     * onActivityResult forwards every result here, so this must be assigned before any result
     * comes back. Nothing in this class assigns it.
     */
    ActivityResultHandler activityResultHandler = null;

    /**
     * The order of these five drawables is the order of the benefit rows. Arrays.asList wraps the
     * array for the adapter without copying it.
     */
    private Integer[] benefitIcons = {
            R.drawable.gma_near_station,
            R.drawable.gma_exclusive,
            R.drawable.gma_discount,
            R.drawable.gma_promoter,
            R.drawable.gma_pay_cod
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoldMedalAmbActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_medal_amb);

        initTitle();
        initViews();
    }

    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.setTitle(R.string.str_gold_medal_amb);
        titleLayout.setBackVisible(true);
        titleLayout.setRightImageVisible(true);
        titleLayout.setRightImage(R.drawable.ic_navbar_reward_btn);
        titleLayout.setRightImageClickListener(new GoldMedalRewardClickListener(this));

        // The badge shows whatever count was cached when the title was set up, before
        // AwardsCountTask is started below.
        ConsumedAwardsCountResult cacheData = CacheManager.getInstance().get("ConsumedAwardsCount", ConsumedAwardsCountResult.class);
        if (cacheData != null) {
            titleLayout.showBadge(true);
            titleLayout.setBadgeText("" + cacheData.getCount());
        } else {
            titleLayout.showBadge(false);
            titleLayout.setBadgeText("0");
        }

        loadAwardsCount();
    }

    private void initViews() {
        portraitImage = (RoundImageView) findViewById(R.id.portrait_img);
        String portraitUrl = AccountInfo.getHeadImgUrl();
        // With no portrait URL, the image view keeps what the layout gives it.
        if (!StringUtils.isEmpty(portraitUrl)) {
            ImageLoader.getInstance().displayImage(portraitUrl, portraitImage);
        }

        roleText = (TextView) findViewById(R.id.role);
        // AccountInfo.getUser() must return a user here, because the role is read from it
        // directly.
        roleText.setText(AccountInfo.getUser().getPromoterRole());

        nameText = (TextView) findViewById(R.id.name);
        nameText.setText(AccountInfo.getUserName());

        spreadCodeView = findViewById(R.id.spread_code);
        spreadCodeView.setOnClickListener(new SpreadCodeClickListener(this));

        ruleText = (TextView) findViewById(R.id.gold_medal_amb_rule);
        ruleText.setOnClickListener(new GoldMedalRuleDialogClickListener(this));

        benefitList = (ListView) findViewById(R.id.listView);
        BenefitListAdapter benefitListAdapter = new BenefitListAdapter(this, this, Arrays.asList(benefitIcons), R.layout.gold_medal_list_item);
        benefitList.setAdapter(benefitListAdapter);
    }

    final void showRuleDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.gold_medal_amb_rule_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Transparent_Dialog).setView(view).create();
        dialog.show();

        // The close listener is given this dialog instance, which is not stored anywhere else once
        // the method returns.
        view.findViewById(R.id.rules_close).setOnClickListener(new RuleDialogCloseListener(this, dialog));
    }

    final void showSpreadCodeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.Transparent_Dialog).create();
        // The dialog is shown before it has content. With AlertDialog, the setContentView call at
        // the end of this method replaces the layout the dialog installs when it is first shown.
        dialog.show();

        View view = LayoutInflater.from(this).inflate(R.layout.spread_code_dialog, null);
        View qrImageFrame = view.findViewById(R.id.frameLayout);
        ImageView qrImage = (ImageView) view.findViewById(R.id.qr_code_img);
        View shareBtn = view.findViewById(R.id.gma_share);

        // The background load starts first, and then any cached code is drawn straight away. The
        // QR frame is made visible here only when the cache holds a code.
        loadQrCode(qrImage, qrImageFrame);
        QrCode data = CacheManager.getInstance().get("promoterQrCode", QrCode.class);
        if (data != null) {
            Bitmap bitmap = QrCodeUtils.createQrCode(data.getQrCode(), 700);
            qrImage.setImageBitmap(bitmap);
            qrImageFrame.setVisibility(View.VISIBLE);
        }

        shareBtn.setOnClickListener(new SpreadCodeDialogShareClickListener(this, dialog));

        dialog.setContentView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs after the base class has handled the result, so BaseActivity sees each result
        // first.
        activityResultHandler.onActivityResult(requestCode, resultCode, data);
    }

    private void loadAwardsCount() {
        new AwardsCountTask(this, this).start();
    }

    private void loadQrCode(ImageView qrImage, View qrImageFrame) {
        new QrCodeTask(this, this, qrImageFrame, qrImage).start();
    }
}
