/*
 * Renders a feedback chat message in one of two layouts: type 0 gives the left layout and any
 * other type gives the right one. bind fills the name, avatar and time, then shows either a
 * thumbnail or HTML text. Taps on the thumbnail go to the ContentCallback given to
 * setContentCallback. The text can be copied to the clipboard by a long press, or by tapping its
 * <span> part when it has one. bindViews must run before bind so the view fields are set.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.model.FeedBackMessage;
import cn.com.iv.model.SpanBean;
import cn.com.iv.util.ToastUtils;
import cn.com.iv.util.SpanUtils;
import cn.com.iv.util.TimeUtils;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

public class FeedBackAdapterItem implements AdapterItem<FeedBackMessage> {

    @BindView(R.id.iv_user_cover)
    CircleImageView mUserCover;
    @BindView(R.id.tv_user_name)
    TextView        mUserName;
    @BindView(R.id.tv_message_content)
    TextView        mContent;
    @BindView(R.id.iv_message_thumb)
    ImageView       mThumb;
    @BindView(R.id.tv_time)
    TextView        mTimeTextView;
    private ContentCallback contentCallback;

    /**
     * Copies text to the clipboard and shows a toast; null or empty text does nothing.
     */
    public static void copyText(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(text);
            ToastUtils.show(context, "复制成功");
        }
    }

    /**
     * Text and thumbnail are exclusive: one is VISIBLE and the other GONE, so a reused row never
     * shows both.
     */
    private void setImageMode(boolean isImage) {
        mContent.setVisibility(isImage ? View.GONE : View.VISIBLE);
        mThumb.setVisibility(isImage ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId(int type) {
        // Any type other than 0, for example 1 or 2, uses the right-hand layout.
        return type == 0 ? R.layout.left_message_item : R.layout.right_message_item;
    }

    @Override
    public void bind(Context context, int position, FeedBackMessage feedBackMessage, int type) {
        mUserName.setText(feedBackMessage.getNickname());
        Glide.with(context).load(feedBackMessage.getImage()).into(mUserCover);
        // The 1000L factor makes the multiplication run in long arithmetic, so a large time value
        // cannot overflow int.
        mTimeTextView.setText(TimeUtils.format(feedBackMessage.getTime() * 1000L,
                new SimpleDateFormat("MM-dd HH:mm")));
        String content = feedBackMessage.getContent();
        // An is_image of 1 treats content as an image address for the thumbnail; any other value
        // treats it as HTML text.
        if (1 == feedBackMessage.getIs_image()) {
            setImageMode(true);
            Glide.with(context).load(content).into(mThumb);
            // The listener reads contentCallback only when tapped, so setContentCallback may be
            // called after bind as long as it comes before a tap.
            mThumb.setOnClickListener(view -> contentCallback.onContentClick(content));
        } else {
            setImageMode(false);
            // Clears a thumbnail listener left by an earlier image message when the row is reused.
            mThumb.setOnClickListener(null);
            mContent.setText(Html.fromHtml(content));
            // The text inside <span>...</span> becomes a clickable part that copies the content
            if (content.contains("<span>")) {
                // 6 is the length of "<span>". Example: "ab<span>cd</span>" gives index 8,
                // lastIndex 10, tag "cd" and prefix "ab".
                int index = content.indexOf("<span>") + 6;
                int lastIndex = content.indexOf("</span>");
                // A missing closing tag gives -1, and an empty pair such as "<span></span>" gives
                // lastIndex equal to index, so both cases keep the plain HTML text.
                if (lastIndex > index) {
                    String tag = content.substring(index, lastIndex);
                    // LinkMovementMethod lets the clickable span receive taps.
                    mContent.setMovementMethod(LinkMovementMethod.getInstance());
                    // Replaces the HTML text with two spans: the text before <span> in the content
                    // color, and the tag text in blue, which copies the whole raw content when
                    // tapped.
                    SpanUtils.setText(mContent, SpanBean.create(content.substring(0, index - 6)).setColor(R.color.text_content_color),
                            SpanBean.create(tag).setColor(R.color.blue2).setRunnable(() -> {
                                copyText(context, content);
                            })
                    );
                }
            }
            mContent.setOnLongClickListener(view -> {
                copyText(context, content);
                // Returning false leaves the long press unconsumed.
                return false;
            });
        }
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    public void setContentCallback(ContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    public interface ContentCallback {
        void onContentClick(String url);
    }
}
