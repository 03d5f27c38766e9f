/*
 * Stand-in for TUIChat's chat fragment: the message list of one conversation (ChatInfo in its
 * arguments). Taps on messages go to the hosting page when it is an OnItemClickListener. The input: a
 * text box whose send sends a text message; "@" typed in a group chat opens the app's member picker
 * (SGAtUserListActivity) and puts the picked name after it. Its album action (the app's change) picks
 * an image in the gallery, opens it in the image editor, and sends the edited image to the chat.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.android.steadywork.ui.activity.chat.SGAtUserListActivity;
import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.message.TextElement;
import com.im.imsdk.v1.V2TIMValueCallback;
import com.lanvitec.IMGEditActivity;
import com.lanvitec.IMGGalleryActivity;
import com.lanvitec.ImageEditSession;
import com.lanvitec.gallery.model.IMGChooseMode;
import com.lanvitec.gallery.model.IMGImageInfo;

import java.io.File;
import java.util.List;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

public abstract class TUIBaseChatFragment extends Fragment {
    public static final String CHAT_INFO = "chatInfo";

    protected ChatPresenter presenter;
    protected MessageRecyclerView messageRecyclerView;
    protected final MessageAdapter adapter = new MessageAdapter();
    private File editedImage;
    private EditText inputText;
    /** Where the picked member's name goes: just after the "@" typed. */
    private int atPosition = -1;

    private final ActivityResultLauncher<Intent> pickAtUser = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || atPosition < 0
                        || atPosition > inputText.length()) {
                    return;
                }
                String name = result.getData().getStringExtra(SGAtUserListActivity.RESULT_NICK_NAME) + " ";
                inputText.getText().insert(atPosition, name);
                inputText.setSelection(atPosition + name.length());
            });

    private final ActivityResultLauncher<Intent> editImage = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && editedImage != null && editedImage.exists()) {
                    sendImage(editedImage);
                }
            });

    private final ActivityResultLauncher<Intent> pickImage = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                List<IMGImageInfo> images = IMGGalleryActivity.getSelectedImages(result.getData());
                if (result.getResultCode() != Activity.RESULT_OK || images == null || images.isEmpty()) {
                    return;
                }
                Uri source = images.get(0).getUri();
                editedImage = new File(requireContext().getCacheDir(), "image_edit/IMG_" + System.currentTimeMillis() + ".jpg");
                editedImage.getParentFile().mkdirs();
                ImageEditSession.getInstance().start(null, source, Uri.fromFile(editedImage), false, null);
                editImage.launch(new Intent(requireContext(), IMGEditActivity.class).putExtra(IMGEditActivity.EXTRA_IMAGE_URI, source));
            });

    protected abstract ChatPresenter createPresenter();

    public ChatInfo getChatInfo() {
        return (ChatInfo) requireArguments().getSerializable(CHAT_INFO);
    }

    public ChatPresenter getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        messageRecyclerView = view.findViewById(R.id.chat_message_list);
        messageRecyclerView.setAdapter(adapter);
        if (getParentFragment() instanceof OnItemClickListener) {
            adapter.setOnItemClickListener((OnItemClickListener) getParentFragment());
        }
        presenter = createPresenter();
        presenter.setChatInfo(getChatInfo());
        presenter.setAdapter(adapter);
        presenter.start();
        view.findViewById(R.id.chat_input_album).setOnClickListener(v ->
                pickImage.launch(IMGGalleryActivity.createIntent(requireContext(), new IMGChooseMode())));
        inputText = view.findViewById(R.id.chat_input_text);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && getChatInfo().getGroupType() != 0) {
                    atPosition = start + 1;
                    pickAtUser.launch(new Intent(requireContext(), SGAtUserListActivity.class)
                            .putExtra(SGAtUserListActivity.KEY_GROUP_ID, getChatInfo().getGroupId())
                            .putExtra(SGAtUserListActivity.KEY_TENANT_ID, getChatInfo().getMyTenantId()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.findViewById(R.id.chat_input_send).setOnClickListener(v -> sendText());
    }

    /** The typed text, as a text message of this chat; the box empties. */
    private void sendText() {
        String text = inputText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        TextElement element = new TextElement();
        element.text = text;
        send(MessageBaseElement.TYPE_TEXT, element);
        inputText.setText("");
    }

    /** The image, as a file message of this chat (uploaded as it is sent). */
    private void sendImage(File image) {
        FileElement element = new FileElement();
        element.fileName = image.getName();
        element.fileSize = image.length();
        element.uuid = image.getName();
        element.localPath = image.getPath();
        send(MessageBaseElement.TYPE_FILE, element);
    }

    private void send(int type, Object element) {
        ChatInfo info = getChatInfo();
        MessageCenter.getInstance().sendMessage(Message.create(info.getGroupId(), info.getMyTenantId(), type, element),
                new V2TIMValueCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }
}
