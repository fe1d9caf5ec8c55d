/*
 * A scrollable block editor: a single vertical LinearLayout inside the ScrollView holds text
 * fields, image items and link views in reading order. New blocks go in through insertAtCursor,
 * which finds a child index from the focused text field, splitting its text around the cursor when
 * needed. It hands that index to an IndexCallback, which calls insertText, insertImage or
 * insertLink. Focus and key listeners shared by all text fields update currentEditText and, on a
 * backspace at the start of a field, merge it into the view above. setBlocks loads
 * BlogContentBlock lists through the same insertion path, and getBlocks and isEmpty read the
 * children back by their view type.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.module.writeblog.dialog.LinkDialog;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.link.ClickableLinkSpan;
import com.prirara.tribe.android.util.link.LinkMovementFactory;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    /**
     * Package-private so EditorFocusListener can set it; it is null until a text field gains focus
     * or a merge sets it, and while null every insertion goes to index 0.
     */
    EditText currentEditText;
    private LayoutInflater mLayoutInflater;
    /**
     * Each created child takes the next integer tag, so the first one created gets 1, which
     * removeTrailingEmptyText looks for.
     */
    private int tagCounter = 1;
    private RemoveImageListener removeImageListener;
    private View.OnFocusChangeListener focusListener = EditorFocusListener.create(this);
    private View.OnKeyListener keyListener = EditorKeyListener.create(this);
    /**
     * Only attached to text fields created after setTextChangedListener, so fields that already
     * exist never get it.
     */
    private TextWatcher mTextWatcher;
    private LinearLayout contentLayout;

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mLayoutInflater = LayoutInflater.from(context);
        //1. 初始化layout
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Must come after contentLayout is assigned, because it sets the transition on that
        // layout.
        setupLayoutTransition();
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 10dp in pixels for this screen, for example 30 px at density 3.
        int dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, getResources().getDisplayMetrics());
        contentLayout.setPadding(dp10, dp10, dp10, dp10);

        //3. 将布局装进scrollview
        addView(contentLayout, layoutParams);
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 提供给外部activity使用添加一个editText
     *
     * @hint 初始化时的提示语, 当setText后hint不会显示
     */
    public void addEditText(String hint) {
        EditText editText = createEditText(hint, "");
        // The cast works because createEditText inflates against contentLayout, which gives
        // LinearLayout params without attaching the view.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayout.addView(editText);
    }

    public void setOnRemoveImageListener(RemoveImageListener removeImageListener) {
        this.removeImageListener = removeImageListener;
    }

    public void setTextChangedListener(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
    }

    private void setupLayoutTransition() {
        LayoutTransition layoutTransition = new LayoutTransition();
        contentLayout.setLayoutTransition(layoutTransition);
        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                if (!transition.isRunning() && transitionType == LayoutTransition.CHANGE_DISAPPEARING) {
                }
            }
        });
        // Every add or remove of a block animates for 300 ms.
        layoutTransition.setDuration(300);
    }

    /**
     * 处理软件删除键
     *
     * @param editText 删除键所在的文本
     */
    void mergeWithPrevious(EditText editText) {
        //当光标在第一个位置的时候执行合并操作, 其他位置不执行
        if (editText.getSelectionStart() != 0) return;

        // For the first child the index is -1, and getChildAt returns null for it, so nothing
        // happens.
        int currentIndex = contentLayout.indexOfChild(editText);
        View previousView = contentLayout.getChildAt(currentIndex - 1);
        //如果删除的时候, 上一个View是图片则删除
        if (previousView != null) {
            // Image items and link views above the field are deleted whole, and the current field
            // keeps its text.
            if (previousView instanceof RelativeLayout) {
                removeImageView(previousView);
            } else if (previousView instanceof RichLinkTextView) {
                removeLinkView(previousView);
            } else if (previousView instanceof RichEditText) {
                // Text fields are joined: with "ab" above and "cd" here, the field above gets
                // "abcd" with the cursor at 2, and this field is removed.
                String str1 = editText.getText().toString();
                RichEditText previousEditText = (RichEditText) previousView;
                String str2 = previousEditText.getText().toString();
                contentLayout.removeView(editText);
                previousEditText.setText(str2 + str1);
                previousEditText.requestFocus();
                previousEditText.setSelection(str2.length(), str2.length());
                // Set directly because the removed field may still be the recorded target.
                currentEditText = previousEditText;
            }
        }
    }

    /**
     * Used by the image close button and by the backspace merge; the listener is told only after
     * the view is gone.
     */
    final void removeImageView(View imageView) {
        contentLayout.removeView(imageView);
        if (removeImageListener != null) {
            removeImageListener.onRemoveImage();
        }
    }

    final void removeLinkView(View linkView) {
        contentLayout.removeView(linkView);
    }

    /**
     * The child count, which is one past the last index and so the position for appending at the
     * end.
     */
    public int getLastIndex() {
        return contentLayout.getChildCount();
    }

    /**
     * 生成文本输入框
     */
    private EditText createEditText(String hint, CharSequence input) {
        // Inflated with contentLayout as parent only for its layout params; callers add it at the
        // index they choose.
        EditText editText = (EditText) mLayoutInflater.inflate(R.layout.item_rich_edittext, contentLayout, false);
        editText.setTag(Integer.valueOf(tagCounter++));
        editText.setOnKeyListener(keyListener);
        editText.setOnFocusChangeListener(focusListener);
        // Added before setText, so the watcher also sees the initial text.
        if (mTextWatcher != null) {
            editText.addTextChangedListener(mTextWatcher);
        }
        editText.setText(input);
        editText.setHint(hint);
        editText.requestFocus();
        return editText;
    }

    /**
     * 生成图片View
     */
    private RelativeLayout createImageItem(String imagePath) {
        RelativeLayout relativeLayout = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_rich_image, contentLayout, false);
        relativeLayout.setTag(Integer.valueOf(tagCounter++));

        View imageClose = relativeLayout.findViewById(R.id.image_close);
        ImageView gifTip = (ImageView) relativeLayout.findViewById(R.id.edit_gif);
        RichImageView thumbnailView = (RichImageView) relativeLayout.findViewById(R.id.edit_imageView);

        //i. 设置删除按钮
        imageClose.setTag(relativeLayout.getTag());
        imageClose.setOnClickListener(RemoveImageClickListener.create(this, relativeLayout));

        //ii.设置gif提示
        String imageName = imagePath.substring(imagePath.lastIndexOf(".") + 1,
                imagePath.length());
        // The test is case-sensitive: "a.gif" shows the tip, "a.GIF" and "a.png" hide it.
        gifTip.setVisibility(imageName.contains("gif") ? View.VISIBLE : View.GONE);

        //iii. 加载并显示图片
        ImageLoader.loadImageSimple(thumbnailView, imagePath);
        //将imagePath设置到imageview在, 获取所有数据时能够获取到imagePath
        thumbnailView.setImagePath(imagePath);
        return relativeLayout;
    }

    private TextView createLinkView(String title, String url) {
        RichLinkTextView richLinkTextView = (RichLinkTextView) mLayoutInflater.inflate(R.layout.item_rich_text_link,
                contentLayout, false);
        richLinkTextView.setTag(Integer.valueOf(tagCounter++));
        richLinkTextView.setUrl(url);
        // Gives the view a movement method so the clickable span can receive taps.
        richLinkTextView.setMovementMethod(LinkMovementFactory.getInstance());

        SpannableStringBuilder builder = new SpannableStringBuilder(title);

        ClickableLinkSpan linkSpan = new ClickableLinkSpan(AppUtils.getColor(R.color.write_blog_link),
                AppUtils.getColor(R.color.write_blog_link_p)) {
            @Override
            public void onClick(View widget) {
                // Opens the dialog filled with the view's current title and URL. Confirming
                // rewrites this same builder through LinkEditCallback, and the negative button
                // deletes the link view.
                new LinkDialog.Builder(getContext())
                        .setLinkType(2)
                        .setInitialTitle(richLinkTextView.getText().toString())
                        .setInitialLink(richLinkTextView.getUrl())
                        .setListener(LinkEditCallback.create(builder, richLinkTextView))
                        .setNegativeClickListener(v -> removeLinkView(richLinkTextView))
                        .setTitle(R.string.edit_link)
                        .buildAndShow();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Forces an underline on top of the colours the span already set.
                ds.setUnderlineText(true);
            }
        };
        // The span covers the whole title and is inclusive at both ends, so text appended later by
        // LinkEditCallback falls inside it.
        builder.setSpan(linkSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        richLinkTextView.setText(builder);

        return richLinkTextView;
    }

    public void setBlocks(List<BlogContentBlock> blocks) {
        // Each block goes through the cursor-based append methods, so where it lands follows
        // insertAtCursor's rules rather than always the end; any type other than "image" or "link"
        // is loaded as text.
        for (int i = 0; i < blocks.size(); i++) {
            BlogContentBlock contentBlock = blocks.get(i);

            switch (contentBlock.type) {
                case "image":
                    appendImage(contentBlock.data);
                    break;
                case "link":
                    appendLink(contentBlock.title, contentBlock.data);
                    break;
                case "text":
                default:
                    appendText(contentBlock.data);
                    break;
            }
        }
    }

    /**
     * 在光标处插入文字
     */
    public void appendText(String text) {
        insertAtCursor(InsertTextCallback.create(this, text));
    }

    /**
     * 根据绝对路径添加view
     *
     * @param imagePath 图片地址
     */
    public void appendImage(String imagePath) {
        insertAtCursor(InsertImageCallback.create(this, imagePath));
        // Hides the keyboard; see scrollToBottom.
        scrollToBottom();
    }

    public void appendLink(String title, String url) {
        insertAtCursor(InsertLinkCallback.create(this, title, url));
        scrollToBottom();
    }

    /**
     * Resolves where a new block goes and passes that child index to the callback, splitting the
     * focused field when the cursor sits after some text.
     */
    private void insertAtCursor(IndexCallback indexCallback) {
        if (currentEditText == null) {
            indexCallback.onIndexResolved(0);
        } else {
            //i. 获取光标所在的editView
            EditText editText = currentEditText;
            //获取光标所在的editView在布局管理器中的下标
            int index = contentLayout.indexOfChild(editText);
            //记录editText未截断前的内容
            String origin = editText.getText().toString();
            //记录editText将要截断的位置
            int cursorIndex = editText.getSelectionStart();
            //记录editText截断的前部分内容
            String beforeCursor = origin.substring(0, cursorIndex).trim();
            //替换原有的hint值
            editText.setHint("");
            //ii.判断截断后的前部分内容是否为空, 如果为空直接使用当前的view进行插入, 如果不为空则使用新创建的view进行插入
            if (origin.length() == 0 || beforeCursor.length() == 0) {
                // Nothing but whitespace before the cursor: the block takes the field's place,
                // which pushes the field and all its text below it. For example, "hello" with the
                // cursor at 0 ends up as [block, "hello"].
                indexCallback.onIndexResolved(index);
                editText.requestFocus();
            } else {
                //iii.将editText原有的内容设置为截断后的内容.
                editText.setText(beforeCursor);
                //iv.记录editText截断后的后部分内容
                String afterCursor = origin.substring(cursorIndex).trim();
                afterCursor = afterCursor.length() == 0 ? "" : afterCursor;
                //为插入沙添加一个回调, 在返回插入的下标后使用下标在该下标执行插入操作, 避免执行两次插入操作
                indexCallback.onIndexResolved(index + 1);
                //v.创建一个新的EditText用来展示截断后的后部分内容
                insertText(index + 2, afterCursor);
            }
        }
    }

    /**
     * Only hides the soft keyboard for this view; no scrolling happens here.
     */
    public void scrollToBottom() {
        KeyboardUtils.hideKeyboard(RichTextEditor.this);
    }

    /**
     * Only shows the soft keyboard for this view.
     */
    public void scrollToTop() {
        KeyboardUtils.showKeyboard(RichTextEditor.this);
    }

    /**
     * The three insert methods are called by the IndexCallback classes with the index from
     * insertAtCursor, and each builds a new child and adds it there.
     */
    final void insertText(int index, CharSequence input) {
        EditText editText = createEditText("", input);
        contentLayout.addView(editText, index);
    }

    final void insertImage(int index, String imagePath) {
        RelativeLayout relativeLayout = createImageItem(imagePath);
        contentLayout.addView(relativeLayout, index);
    }

    final void insertLink(int index, String title, String url) {
        TextView textLinkView = createLinkView(title, url);
        contentLayout.addView(textLinkView, index);
    }

    /**
     * Keeps on-screen order. An item with a non-empty image path becomes "image", one with both
     * link title and URL becomes "link", and any other item becomes "text".
     */
    public List<BlogContentBlock> getBlocks() {
        //获取解析后的数据集合
        List<EditorItem> editorItems = collectItems();
        //用来存放整理后的数据集合
        List<BlogContentBlock> contentBlocks = new ArrayList<>();
        //将解析后的数据集合整理成最终需要的数据结构
        for (EditorItem item : editorItems) {
            if (!TextUtils.isEmpty(item.imagePath)) {
                BlogContentBlock contentBlock = new BlogContentBlock();
                contentBlock.type = "image";
                contentBlock.data = item.imagePath;
                contentBlocks.add(contentBlock);
            } else if (!TextUtils.isEmpty(item.linkTitle) && !TextUtils.isEmpty(item.linkUrl)) {
                BlogContentBlock contentBlock = new BlogContentBlock();
                contentBlock.type = "link";
                contentBlock.data = item.linkUrl;
                contentBlock.title = item.linkTitle;
                contentBlocks.add(contentBlock);
            } else {
                BlogContentBlock contentBlock = new BlogContentBlock();
                contentBlock.type = "text";
                contentBlock.data = item.input;
                contentBlocks.add(contentBlock);
            }
        }
        return contentBlocks;
    }

    /**
     * 遍历容器并获取数据
     */
    private List<EditorItem> collectItems() {
        // Text fields are always kept, even when empty and untrimmed. Images without a path, and
        // links missing either a title or a URL after trimming, are skipped.
        List<EditorItem> editorItems = new ArrayList<>();
        //1. 获取容器中的item数量
        int itemCount = contentLayout.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            //2. 获取itemView
            View itemView = contentLayout.getChildAt(i);
            if (itemView instanceof RichEditText) {
                //4. 如果是EditText执行文字获取操作
                EditText item = (EditText) itemView;
                String input = item.getText().toString();
                EditorItem editorItem = new EditorItem();
                editorItem.input = input;
                editorItems.add(editorItem);
            } else if (itemView instanceof RelativeLayout) {
                //5. 如果是RelativeLayout里面存放的就是图片
                RichImageView imageView = (RichImageView) itemView.findViewById(R.id.edit_imageView);
                String imagePath = imageView.getImagePath();
                if (!TextUtils.isEmpty(imagePath)) {
                    EditorItem editorItem = new EditorItem();
                    editorItem.imagePath = imagePath;
                    editorItems.add(editorItem);
                }
            } else if (itemView instanceof RichLinkTextView) {
                RichLinkTextView linkTextView = (RichLinkTextView) itemView;

                String linkTitle = linkTextView.getText().toString().trim();
                String linkUrl = linkTextView.getUrl() == null ? "" : linkTextView.getUrl().trim();

                if (!TextUtils.isEmpty(linkTitle) && !TextUtils.isEmpty(linkUrl)) {
                    EditorItem editorItem = new EditorItem();
                    editorItem.linkTitle = linkTitle;
                    editorItem.linkUrl = linkUrl;
                    editorItems.add(editorItem);
                }
            }
        }
        return editorItems;
    }

    public boolean isEmpty() {
        // True when there are no children, or when no text field has non-whitespace text, no image
        // has a path and no link has both a title and a URL. Whitespace-only text counts as empty
        // here, though getBlocks still returns it.
        int itemCount = contentLayout.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View itemView = contentLayout.getChildAt(i);
            if (itemView instanceof RichEditText) {
                EditText item = (EditText) itemView;
                String input = item.getText().toString();
                if (!TextUtils.isEmpty(input.trim())) {
                    return false;
                }
            } else if (itemView instanceof RelativeLayout) {
                RichImageView imageView = (RichImageView) itemView.findViewById(R.id.edit_imageView);
                String imagePath = imageView.getImagePath();
                if (!TextUtils.isEmpty(imagePath)) {
                    return false;
                }
            } else if (itemView instanceof RichLinkTextView) {
                RichLinkTextView linkTextView = (RichLinkTextView) itemView;

                String linkTitle = linkTextView.getText().toString().trim();
                String linkUrl = linkTextView.getUrl() == null ? "" : linkTextView.getUrl().trim();

                if (!TextUtils.isEmpty(linkTitle) && !TextUtils.isEmpty(linkUrl)) {
                    return false;
                }
            }
        }

        return true;
    }

    //若最后一项是第一个创建的EditText(tag为1),则将其移除
    public void removeTrailingEmptyText() {
        // With no children this asks for index -1, gets null and does nothing. The field's content
        // is not checked: only being last, being a RichEditText and having tag 1 decide.
        View lastItem = contentLayout.getChildAt(contentLayout.getChildCount() - 1);
        if (lastItem instanceof RichEditText && "1".equals(String.valueOf(lastItem.getTag()))) {
            contentLayout.removeView(lastItem);
        }
    }

    /**
     * Called after an image item has been removed, either by its close button or by a backspace
     * merge.
     */
    public interface RemoveImageListener {
        void onRemoveImage();
    }

    /**
     * A holder for one child's data between collectItems and getBlocks; each instance fills either
     * the text, the image path or the link pair.
     */
    private class EditorItem {
        public String imagePath;
        public String input;
        public String linkTitle;
        public String linkUrl;
    }

    /**
     * Receives the child index where the new block should go; the implementations call the
     * matching insert method with it.
     */
    public interface IndexCallback {
        void onIndexResolved(int index);
    }
}
