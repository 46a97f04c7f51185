// Stand-in for RongCloud IMKit's io.rong.imkit.RongExtension: the chat input under the message list:
// its main bar (ext_main_bar: plus button, text field, send button) and the plus panel with the
// plugins of the registered extension modules.
package io.rong.imkit;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class RongExtension extends LinearLayout {
    private final Fragment fragment;
    private final LinearLayout pluginPanel;
    private Conversation.ConversationType type;
    private String targetId;

    public RongExtension(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
        setId(R.id.rc_extension);
        setOrientation(VERTICAL);
        // The main bar holds only the plus button, text field and send button; IMKit's input bar
        // also has voice and emoticon toggles, which this stub lacks.
        LinearLayout mainBar = new LinearLayout(context);
        mainBar.setId(R.id.ext_main_bar);
        Button plus = new Button(context);
        plus.setId(R.id.rc_plugin_toggle);
        plus.setText("+");
        final EditText edit = new EditText(context);
        edit.setId(R.id.rc_edit_text);
        Button send = new Button(context);
        send.setId(R.id.rc_send_toggle);
        send.setText("发送");
        mainBar.addView(plus);
        mainBar.addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mainBar.addView(send);
        addView(mainBar);
        pluginPanel = new LinearLayout(context);
        pluginPanel.setId(R.id.rc_plugin_layout);
        pluginPanel.setVisibility(GONE);
        addView(pluginPanel);
        plus.setOnClickListener(v -> togglePlugins());
        send.setOnClickListener(v -> {
            String text = edit.getText().toString();
            if (text.trim().isEmpty() || targetId == null) return;
            RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null);
            edit.setText("");
        });
    }

    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    private void togglePlugins() {
        if (pluginPanel.getVisibility() == VISIBLE) {
            pluginPanel.setVisibility(GONE);
            return;
        }
        pluginPanel.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> plugins = module.getPluginModules(type);
            if (plugins == null) continue;
            for (final IPluginModule plugin : plugins) {
                // Each plugin becomes a plain button with its title above its drawable, whereas
                // IMKit lays the plugins out in a paged grid of icons.
                Button b = new Button(getContext());
                b.setText(plugin.obtainTitle(getContext()));
                b.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
                b.setOnClickListener(v -> plugin.onClick(fragment, this));
                pluginPanel.addView(b);
            }
        }
        pluginPanel.setVisibility(VISIBLE);
    }
}
