/*
 * Concrete binding for the dialog layout: it maps the layout's views into slots, attaches the
 * click, radio and text-watch listeners, and writes port and ipAddress into the two edit fields.
 * Setters set bits in dirtyFlags and request a rebind; executeBindings later reads and clears
 * those bits under the lock and applies only the parts they mark. View events come back through
 * the numbered callback methods, which forward to the controller when one is set. Edits to the
 * text fields flow back into the variables through two inverse listeners, closing the two-way
 * loop.
 */
package com.garrilix.switch_manage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.switch_manage.BindingVariables;
import com.garrilix.switch_manage.R;
import com.garrilix.switch_manage.ui.dialog.SwitchManageDialog;

import unnamed.CheckedChangeListener;
import unnamed.ClickListener;

public class SwitchManageDialogBindingImpl extends SwitchManageDialogBinding implements ClickListener.Listener, CheckedChangeListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.tv_title, 7);
    viewIds.put(R.id.tv_ip_address, 8);
    viewIds.put(R.id.tv_port, 9);
    viewIds.put(R.id.tv_cur_host, 10);
    viewIds.put(R.id.rb_host, 11);
    viewIds.put(R.id.rb_test, 12);
    viewIds.put(R.id.sv_channel, 13);
    viewIds.put(R.id.tv_cur_channel, 14);
    viewIds.put(R.id.tv_cur_channel_tip, 15);
  }
  /**
   * Bits: 0x1 ipAddress, 0x2 port, 0x4 controller, 0x8 full rebind. The field starts with every
   * bit set until the constructor's invalidateAll replaces it with 0x8.
   */
  private long dirtyFlags = -1L;
  @Nullable
  private final View.OnClickListener relaunchClickListener;
  @Nullable
  private final RadioGroup.OnCheckedChangeListener envCheckListener;
  @Nullable
  private final RadioGroup.OnCheckedChangeListener channelCheckListener;
  @Nullable
  private final View.OnClickListener saveClickListener;
  @NonNull
  private final ConstraintLayout rootLayout;

  public SwitchManageDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIds));
  }
  private SwitchManageDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order decides the views: 1 ipAddressInput, 2 portInput, 5 channelGroup, 4 envGroup, 6
    // relaunchText, 3 saveText, 0 the root.
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[1]
        , (AppCompatEditText) bindings[2]
        , (RadioButton) bindings[11]
        , (RadioButton) bindings[12]
        , (RadioGroup) bindings[5]
        , (RadioGroup) bindings[4]
        , (ScrollView) bindings[13]
        , (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[7]
        );
    // Once the views are mapped their binding tags are cleared, and setRootTag stores this binding
    // on the root so it can be found from that view.
    this.ipAddressInput.setTag(null);
    this.portInput.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.channelGroup.setTag(null);
    this.envGroup.setTag(null);
    this.relaunchText.setTag(null);
    this.saveText.setTag(null);
    setRootTag(root);
    // listeners
    relaunchClickListener = new ClickListener(this, 4);
    envCheckListener = new CheckedChangeListener(this, 2);
    channelCheckListener = new CheckedChangeListener(this, 3);
    saveClickListener = new ClickListener(this, 1);
    // This must come after the listeners are created, because the 0x8 pass in executeBindings is
    // what attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs; 0x8 falls inside both the 0x9 and 0xa masks, so a full
        // rebind also rewrites both text fields.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id returns false; a value of the wrong type fails the cast with
    // ClassCastException.
    if (BindingVariables.ipAddressId == variableId) {
      setIpAddress((String) variable);
    }
    else if (BindingVariables.portId == variableId) {
      setPort((String) variable);
    }
    else if (BindingVariables.controllerId == variableId) {
      setController((com.garrilix.switch_manage.ui.dialog.SwitchManageDialog.Controller) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setController(@Nullable com.garrilix.switch_manage.ui.dialog.SwitchManageDialog.Controller Controller) {
    // The field is stored before its bit is set so that the rebind it requests reads the new
    // value.
    this.controller = Controller;
    synchronized(this) {
      // Controller changes only set 0x4, which no branch in executeBindings tests; the callbacks
      // read the field when an event arrives.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.controllerId);
    super.requestRebind();
  }
  @Override
  public void setPort(@Nullable String Port) {
    this.port = Port;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.portId);
    super.requestRebind();
  }
  @Override
  public void setIpAddress(@Nullable String IpAddress) {
    this.ipAddress = IpAddress;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.ipAddressId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared together under the lock, so a setter called while this runs
    // leaves a bit for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String port = this.port;
    String ipAddress = this.ipAddress;
    int ipAddressInteger0 = 0;
    int portInteger1 = 0;
    // For example, after only setPort the flags are 0x2, so this branch is skipped and only the
    // 0xa branches run.
    if ((dirtyFlags & 0x9L) != 0) {
      if (ipAddress != null) { ipAddressInteger0 = ipAddress.length(); }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      if (port != null) { portInteger1 = port.length(); }
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // setText leaves the field unchanged when the text already matches, so an edit echoed back
        // through ipAddressListener does not start another round.
        TextViewBindingAdapter.setText(this.ipAddressInput, ipAddress);
        this.ipAddressInput.setSelection(ipAddressInteger0);
    }
    // Runs only on a full rebind, so each listener is attached once, not on every variable change.
    if ((dirtyFlags & 0x8L) != 0) {
        // The listener goes in the after-text-changed slot, so every edit calls setIpAddress with
        // the field's new text.
        TextViewBindingAdapter.setTextWatcher(this.ipAddressInput, null, null, null, this.ipAddressListener);
        TextViewBindingAdapter.setTextWatcher(this.portInput, null, null, null, this.portListener);
        RadioGroupBindingAdapter.setListeners(this.channelGroup, this.channelCheckListener, null);
        RadioGroupBindingAdapter.setListeners(this.envGroup, this.envCheckListener, null);
        this.relaunchText.setOnClickListener(this.relaunchClickListener);
        this.saveText.setOnClickListener(this.saveClickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.portInput, port);
        this.portInput.setSelection(portInteger1);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // A click with no controller set is ignored, and source ids other than 1 and 4 match no case.
    switch(sourceId) {
      case 1: {
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        com.garrilix.switch_manage.ui.dialog.SwitchManageDialog.Controller controller = this.controller;
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
          controller.onConfirmClick();
        }
        break;
      }
      case 4: {
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        com.garrilix.switch_manage.ui.dialog.SwitchManageDialog.Controller controller = this.controller;
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
          controller.reLaunchApp();
        }
        break;
      }
    }
  }
  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
    // The group and the newly checked id are passed through unchanged, to onCheckedChanged for the
    // env group and to onCheckedChannelChanged for the channel group.
    switch(sourceId) {
      case 2: {
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        com.garrilix.switch_manage.ui.dialog.SwitchManageDialog.Controller controller = this.controller;
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
          controller.onCheckedChanged(callbackArg_0, callbackArg_1);
        }
        break;
      }
      case 3: {
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        com.garrilix.switch_manage.ui.dialog.SwitchManageDialog.Controller controller = this.controller;
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
          controller.onCheckedChannelChanged(callbackArg_0, callbackArg_1);
        }
        break;
      }
    }
  }
  // Pushes the edited text back into ipAddress
  private InverseBindingListener ipAddressListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        String ipAddressNew = TextViewBindingAdapter.getTextString(ipAddressInput);
        // Going through the setter sets bit 0x1 and requests a rebind, which writes the same text
        // back and moves the cursor to its end.
        SwitchManageDialogBindingImpl.this.setIpAddress(ipAddressNew);
    }
  };
  // Pushes the edited text back into port
  private InverseBindingListener portListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        String portNew = TextViewBindingAdapter.getTextString(portInput);
        // The same loop for port uses bit 0x2.
        SwitchManageDialogBindingImpl.this.setPort(portNew);
    }
  };
}
