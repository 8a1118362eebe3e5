/*
 * Shows two overlays added directly to the Activity's decor FrameLayout. The send dialog, when
 * confirmed, puts the card's Gson JSON into a CustomAttachment4 P2P custom message and hands it to
 * Container.complexSending. The detail dialog fills in the card fields and can save the card body
 * as a PNG. Both overlays take the id businesscard_layout, which removeLayout looks up to remove
 * whichever one is attached. savePic renders detailCardBody, so showDetail must run first, and its
 * toasts are posted back to the UI thread.
 */
package com.netease.nim.uikit.business.session.module;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extra.attachment.CustomAttachment4;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvovo.uauslese.modulelinker.bean.BusinessCardInfo;
import com.syvovo.uauslese.modulelinker.bean.IMUserInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BusinessCardContainer {

    private Activity activity;
    View sendBusinessCard;
    View detailBusinessCard;
    /**
     * Assigned by showDetail and read by savePic when it renders the card image.
     */
    View detailCardBody;
    /**
     * One shared instance, used to serialize the card into the sent attachment.
     */
    Gson gson;

    public BusinessCardContainer(Activity context) {
        this.activity = context;
        gson = new Gson();
    }

    /**
     * cardInfo supplies the displayed name and the sent payload, userInfo the nickname, and
     * p2pAccid the recipient. The avatar falls back to nim_avatar_default when companyLogoUrl is
     * null or empty.
     */
    public void showSend(IMUserInfo userInfo, final BusinessCardInfo cardInfo, String companyLogoUrl, final String p2pAccid, final Container container) {
        // With a null root the attachToRoot flag does nothing, so the inflated view is added to
        // the decor by hand on the next line.
        sendBusinessCard = LayoutInflater.from(activity).inflate(R.layout.nim_businesscard_senddialog, null, true);
        ((FrameLayout) activity.getWindow().getDecorView())
                .addView(sendBusinessCard);
        // This shared id is how removeLayout finds the overlay. If two overlays are attached at
        // once, each removeLayout call removes only the one that findViewById returns.
        sendBusinessCard.setId(R.id.businesscard_layout);
        TextView nickText = (TextView) sendBusinessCard.findViewById(R.id.businesscard_nick);
        SimpleDraweeView userLogo = (SimpleDraweeView) sendBusinessCard.findViewById(R.id.businesscard_userlogo);
        TextView contactName = (TextView) sendBusinessCard.findViewById(R.id.businesscard_contactname);
        nickText.setText(userInfo.getNickName());
        contactName.setText(cardInfo.getCardName());
        if (TextUtils.isEmpty(companyLogoUrl)) {
            userLogo.setImageResource(R.drawable.nim_avatar_default);
        } else {
            userLogo.setImageURI(companyLogoUrl);
        }
        sendBusinessCard.findViewById(R.id.businesscard_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeLayout();
            }
        });
        sendBusinessCard.findViewById(R.id.businesscard_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole cardInfo is serialized with Gson and becomes the attachment content,
                // so the receiving side has to parse that JSON back into a card.
                IMMessage message = MessageBuilder.createCustomMessage(p2pAccid, SessionTypeEnum.P2P,
                        new CustomAttachment4(gson.toJson(cardInfo)));
                container.complexSending(message);
                // Closes the dialog right after the message is handed off, whatever happens to the
                // send.
                removeLayout();
            }
        });
    }

    /**
     * CardDetailReciever calls showDetail with each card it parses from a broadcast.
     */
    public interface BusinessCardLoader {
        void showSend(Container container);

        void showDetail(BusinessCardInfo cardInfo);
    }

    public void showDetail(BusinessCardInfo businessCardInfo) {
        detailBusinessCard = LayoutInflater.from(activity).inflate(R.layout.nim_businesscarddetaildialog, null, true);
        ((FrameLayout) activity.getWindow().getDecorView())
                .addView(detailBusinessCard);
        detailCardBody = detailBusinessCard.findViewById(R.id.card_body);
        // The download button starts savePic, which captures detailCardBody as laid out on screen.
        detailBusinessCard.findViewById(R.id.card_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePic();
            }
        });
        detailBusinessCard.findViewById(R.id.card_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeLayout();
            }
        });
        detailBusinessCard.setId(R.id.businesscard_layout);
        // Tapping the overlay root closes it, as does the close button.
        detailBusinessCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeLayout();
            }
        });
        TextView cardName = (TextView) detailBusinessCard.findViewById(R.id.businesscard_contactname);
        TextView cardDuty = (TextView) detailBusinessCard.findViewById(R.id.businesscard_contactduty);
        TextView cardNumber = (TextView) detailBusinessCard.findViewById(R.id.businesscard_contactnumber);
        TextView cardEmail = (TextView) detailBusinessCard.findViewById(R.id.businesscard_contactemail);
        SimpleDraweeView logo = (SimpleDraweeView) detailBusinessCard.findViewById(R.id.businesscard_companylogo);
        TextView companyName = (TextView) detailBusinessCard.findViewById(R.id.businesscard_companyname);
        TextView companyAddress = (TextView) detailBusinessCard.findViewById(R.id.businesscard_companyaddress);

        cardName.setText(businessCardInfo.getCardName());
        cardDuty.setText(businessCardInfo.getCardDuty());
        cardNumber.setText(businessCardInfo.getCardPhoneNumber());
        cardEmail.setText(businessCardInfo.getCardEmail());
        if (!TextUtils.isEmpty(businessCardInfo.getEnterpriseLogo())) {
            logo.setAlpha(1f);
            logo.setImageURI(businessCardInfo.getEnterpriseLogo());
        } else {
            // With no logo URL the view is made fully transparent instead of being hidden, so it
            // still takes up its space in the layout.
            logo.setAlpha(0f);
        }
        companyName.setText(businessCardInfo.getEnterpriseName());
        companyAddress.setText(businessCardInfo.getEnterpriseAddress());
    }


    private void showToast(final String toastMsg) {
        // Posted to the UI thread because savePic calls this from its worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Note the sense of the result: false means an overlay was found and removed, and true means
     * none was attached.
     */
    public boolean removeLayout() {
        if (activity.findViewById(R.id.businesscard_layout) != null) {
            ((FrameLayout) activity.getWindow().getDecorView())
                    .removeView(activity.findViewById(R.id.businesscard_layout));
            return false;
        }
        return true;
    }

    /**
     * The bitmap takes the view's measured size, so the view must already be laid out, because a
     * zero width or height makes createBitmap throw. The parameter named activity is this
     * ViewGroup and hides the Activity field.
     */
    private Bitmap generatBitmap(ViewGroup activity) {
        final Bitmap bitmap = Bitmap.createBitmap(activity
                .getMeasuredWidth(), activity.getMeasuredHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        // Clears the new bitmap to transparent before the view draws itself onto it.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
        activity.draw(canvas);
        return bitmap;
    }

    /**
     * Runs on a new thread and saves into the public Pictures directory. The file is named package
     * name plus current millis plus ".png", so "com.example.app" at 12345 gives
     * "com.example.app12345.png".
     */
    private void savePic() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 首先保存图片
                    File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }

                    String fileName = activity.getApplication().getPackageName() + System.currentTimeMillis() + ".png";
                    File file = new File(appDir, fileName);
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    
                    Bitmap bitmap = generatBitmap((ViewGroup) detailCardBody);
                    // PNG is lossless, so the quality value of 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    // Closing the buffered stream flushes it and also closes the underlying
                    // FileOutputStream, and only then is the bitmap recycled.
                    bos.close();
                    bitmap.recycle();
                    // Asks the media scanner to index the new file so gallery apps can list it.
                    MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, null);
                    showToast("文件已保存于: " + file.getAbsolutePath() + " 路径下");
                } catch (Exception e) {
                    showToast("保存图片失败");
                }
            }
        }).start();

    }
}
