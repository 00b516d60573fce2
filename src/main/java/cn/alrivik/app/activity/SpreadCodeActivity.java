/*
 * Builds the user's promoter card: portrait, WeChat nickname, phone, a QR code image built from
 * the cached "promoterQrCode" entry, and a medal line that highlights the account name. The
 * title's share icon and the reward and share buttons each get a listener holding this activity.
 * initViews ends by starting a ShareTask at once. Activity results are forwarded to shareHelper,
 * which starts as null and must be assigned before onActivityResult runs, because that call is
 * made on it unconditionally.
 */
package cn.alrivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrivik.app.BaseActivity;
import cn.alrivik.app.R;
import cn.alrivik.app.api.entity.QrCode;
import cn.alrivik.app.cache.CacheManager;
import cn.alrivik.app.util.AccountInfo;
import cn.alrivik.app.util.ActivityResultHandler;
import cn.alrivik.app.util.QrCodeUtils;
import cn.alrivik.app.util.StringUtils;
import cn.alrivik.app.widget.RoundImageView;
import cn.alrivik.app.widget.TitleLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SpreadCodeActivity extends BaseActivity{

	private RoundImageView portraitImage = null;
	private TextView nickNameText = null;
	private TextView phoneText = null;
	ImageView qrCodeImage = null;
	private TextView goldMedalText = null;
	private Button rewardButton = null;
	private Button shareButton = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spread_code);
		initTitle();
		initViews();
	}
	ActivityResultHandler shareHelper = null;

	private void initTitle(){
		TitleLayout titleLayout = (TitleLayout)findViewById(R.id.title_layout);
		titleLayout.setTitle(R.string.str_gold_medal_amb);
		titleLayout.setBackVisible(true);
		titleLayout.setRightImageVisible(true);
		titleLayout.setRightImage(R.drawable.ic_navbar_share_btn_bg);
		titleLayout.setRightImageClickListener(new ShareTitleClickListener(this));
	}
	
	private void initViews() {
		portraitImage = (RoundImageView) findViewById(R.id.portrait_img);
		nickNameText = (TextView) findViewById(R.id.nickName);
		phoneText = (TextView) findViewById(R.id.userPhone);
		qrCodeImage = (ImageView) findViewById(R.id.qr_code_img);
		goldMedalText = (TextView) findViewById(R.id.gold_medal_amb_txt);
		rewardButton = (Button) findViewById(R.id.gma_reward);
		shareButton = (Button) findViewById(R.id.gma_share);
		// The portrait is only loaded when a head image URL exists; otherwise the view keeps its
		// layout image.
		String weChatHeadimgurl = AccountInfo.getHeadImgUrl();
		if (!StringUtils.isEmpty(weChatHeadimgurl)) {

			ImageLoader.getInstance().displayImage(weChatHeadimgurl, portraitImage);
		}

		nickNameText.setText(AccountInfo.getUser().getWeChatNickName());
		phoneText.setText(AccountInfo.getUser().getPhone());

		// When nothing is cached under "promoterQrCode", the QR view stays empty rather than
		// failing.
		QrCode qrCode = CacheManager.getInstance().get("promoterQrCode", QrCode.class);
		if (qrCode != null) {
			qrCodeImage.setImageBitmap(QrCodeUtils.createQrCode(qrCode.getQrCode(), 700));
		}

		String amb = AccountInfo.getAccount();
		// Html.fromHtml renders the font tag, so only the account name inside the brackets is
		// drawn in #ff9900.
		goldMedalText.setText(Html.fromHtml("星途金牌大使【<font color=\"#ff9900\">"+amb+"</font>】身份勋章"));

		rewardButton.setOnClickListener(new RewardClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));

		// The task starts as soon as the views are set up, not on a button press.
		startShareTask();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// super runs first, then the same result is passed on to shareHelper.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * 分享
	 */
	private void startShareTask() {
		// ShareTask receives this activity for both constructor arguments.
		new ShareTask(this, this).start();
	}
}
