/*
 * Binds one recognized-message row. setMessage and setListener store a value, set a dirty bit and
 * request a rebind. executeBindings later takes those bits under the object lock and pushes the
 * message's text, date, state and origin into the popup, the text views, the badge images and the
 * per-state layouts. Theme colors and the retry button's click listener are applied only on a full
 * rebind, which the constructor starts through invalidateAll. A retry click reaches
 * _internalCallbackOnClick, which reads the listener and message current at that moment, so
 * changing the listener needs no view update.
 */
package su.fentelin.paymaster.databinding;

import app.colors.ColorUtilsKt;

import callback.ClickHandler;

import app.res.ViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.res2.ColorIds;

import ksa.paymaster.shared.ui.theme.ColorType;

import su.fentelin.paymaster.model.RecognizedSmsTips;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.recognize.MessageState;
import su.fentelin.paymaster.model.recognize.RecognitionMessage;
import su.fentelin.paymaster.ui.messages.history.MessageCallbacks;
import su.fentelin.paymaster.widget.popup.PopupLayout;

/**
 * ClickCallback is implemented so that the ClickHandler built in the constructor sends clicks,
 * tagged with source id 1, back into _internalCallbackOnClick.
 */
public class ListItemMessageBindingImpl extends ListItemMessageBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Only the icon view is found by its id, at slot 16 of the bindings array; mapBindings fills
     * the other slots from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.icon, 16);
    }
    // bit 0x1: message, 0x2: listener, 0x4: full rebind; higher bits record evaluated branches
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout layoutSms;
    @NonNull
    private final android.widget.FrameLayout layoutGooglePay;
    @NonNull
    private final android.widget.FrameLayout layoutFiltered;
    @NonNull
    private final android.widget.FrameLayout layoutUnrecognized;
    @NonNull
    private final android.widget.FrameLayout layoutNotTransaction;
    @NonNull
    private final android.widget.ImageView imageDeleted;
    @NonNull
    private final android.widget.ImageView imageRetry;
    @NonNull
    private final android.widget.ImageView imageSent;
    @NonNull
    private final android.widget.ImageView imageError;
    @NonNull
    private final android.widget.ImageView imageTimeout;
    /**
     * Created once in the constructor and attached to retryButton only during a full-rebind pass
     * (bit 0x4).
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListener;

    /**
     * mapBindings splits the root's view tree into a 17-slot array, indices 0 to 16, which the
     * private constructor then hands out to the view fields.
     */
    public ListItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludedLayouts, sViewsWithIds));
    }
    private ListItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 2, 15, 14, 16, 1 and 13 go to the superclass's view fields; slots 3 to 12 are
        // kept below as this class's private layouts and badge images.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (PopupLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[13]
            );
        // The tags that mapBindings read are cleared on each tagged view; the icon view at slot 16
        // was found by id and is not cleared.
        this.rootView.setTag(null);
        this.popupLayout.setTag(null);
        this.timeView.setTag(null);
        this.messageText.setTag(null);
        this.imageRetry = (android.widget.ImageView) bindings[10];
        this.imageRetry.setTag(null);
        this.imageSent = (android.widget.ImageView) bindings[11];
        this.imageSent.setTag(null);
        this.imageError = (android.widget.ImageView) bindings[12];
        this.imageError.setTag(null);
        this.layoutSms = (android.widget.FrameLayout) bindings[3];
        this.layoutSms.setTag(null);
        this.layoutGooglePay = (android.widget.FrameLayout) bindings[4];
        this.layoutGooglePay.setTag(null);
        this.layoutFiltered = (android.widget.FrameLayout) bindings[5];
        this.layoutFiltered.setTag(null);
        this.layoutUnrecognized = (android.widget.FrameLayout) bindings[6];
        this.layoutUnrecognized.setTag(null);
        this.layoutNotTransaction = (android.widget.FrameLayout) bindings[7];
        this.layoutNotTransaction.setTag(null);
        this.imageDeleted = (android.widget.ImageView) bindings[8];
        this.imageDeleted.setTag(null);
        this.imageTimeout = (android.widget.ImageView) bindings[9];
        this.imageTimeout.setTag(null);
        this.retryButton.setTag(null);
        this.statusView.setTag(null);
        // The root is tagged with this binding, so a later bind call on the same root can return
        // it.
        setRootTag(root);
        // listeners
        this.onClickListener = new ClickHandler(this, 1);
        // This must come after every field and the click listener are assigned, because the rebind
        // it requests reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed: 0x4 alone makes executeBindings redo
                // every message-derived view as well as the colors and the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including a lone listener bit (0x2), even
            // though no view update depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 23 selects the message and id 6 the listener; any other id returns false so
        // the caller knows it was not handled. A matched id with a value of the wrong type fails
        // the cast with ClassCastException.
        if (23 == variableId) {
            setMessage((su.fentelin.paymaster.model.recognize.RecognitionMessage) variable);
        }
        else if (6 == variableId) {
            setListener((su.fentelin.paymaster.ui.messages.history.MessageCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable su.fentelin.paymaster.model.recognize.RecognitionMessage Message) {
        // The field is written before the bit is set inside the lock, so a pass that reads bit 0x1
        // under the same lock also sees the new message.
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable su.fentelin.paymaster.ui.messages.history.MessageCallbacks Listener) {
        // Only bit 0x2 is raised, and executeBindings has no branch on it; the new listener is
        // used only when a click arrives.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields (the superclass gets a local field
        // count of 0); only the setters and invalidateAll mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a bit set by a setter during this
        // pass stays for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the message is null, every value below keeps its default. All state layouts and the
        // sent and error badges end up GONE, imageDeleted is VISIBLE, the status text uses the
        // Text1 color, and the popup and text views receive nulls.
        RecognitionMessage message = this.message;
        boolean messageIsDeleted = false;
        java.lang.String messageTextSmsGetTextSms = null;
        java.lang.String messageWordException = null;
        Transaction messageTransaction = null;
        java.lang.String messageDateCreate = null;
        MessageState messageMessageState = null;
        boolean messageMessageStateMessageStateTIME_OUT = false;
        boolean messageStateNoConnection = false;
        boolean deletedNotNoConnection = false;
        boolean showImageTimeout;
        boolean showImageRetry = true;
        int imageDeletedVisibility = 0;
        int statusViewTextColor = 0;
        int imageSentVisibility = 0;
        int imageErrorVisibility = 0;
        int layoutSmsVisibility = 0;
        int layoutGooglePayVisibility = 0;
        int layoutFilteredVisibility = 0;
        int layoutUnrecognizedVisibility = 0;
        int layoutNotTransactionVisibility = 0;
        int imageTimeoutVisibility = 0;
        int imageRetryVisibility = 0;

        // Bit 0x1 (new message) or 0x4 (full rebind) is required; all message-derived values are
        // computed only inside this block.
        if ((dirtyFlags & 0x5L) != 0) {
            RecognizedSmsTips.CreateType messageCreateType = null;

                if (message != null) {
                    // read message.isDeleted
                    messageIsDeleted = message.isDeleted();
                    // read message.textSms
                    messageTextSmsGetTextSms = message.getTextSms();
                    // read message.createType
                    messageCreateType = message.getCreateType();
                    // read message.wordException
                    messageWordException = message.getWordException();
                    // read message.transaction
                    messageTransaction = message.getTransaction();
                    // read message.dateCreate
                    messageDateCreate = message.getDateCreate();
                    // read message.messageState
                    messageMessageState = message.getMessageState();
                }
            // From here on, bits ORed into the local dirtyFlags record which side of each
            // condition was taken, and later steps test them (0x10, 0x100, 0x100000, 0x800000);
            // none of these bits is written back to mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(messageIsDeleted) {
                        // Bits 0x100 and 0x10 are set together only for a deleted message, so the
                        // block guarded by 0x110 below runs only for deleted messages.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8L;
                }
            }

                // read message.createType == CreateType.SMS
                boolean messageCreateTypeSms = messageCreateType == RecognizedSmsTips.CreateType.SMS;
                // read message.createType == CreateType.GOOGLE_PAY
                boolean messageCreateTypeGooglePay = messageCreateType == RecognizedSmsTips.CreateType.GOOGLE_PAY;
                // read message.messageState == MessageState.TIME_OUT
                messageMessageStateMessageStateTIME_OUT = (messageMessageState == (MessageState.TIME_OUT));
                // read message.messageState == MessageState.FILTERED_BLACKLIST
                boolean messageMessageStateMessageStateFILTERED_BLACKLIST = (messageMessageState == (MessageState.FILTERED_BLACKLIST));
                // read message.messageState == MessageState.NOT_RECOGNIZED
                boolean messageMessageStateMessageStateNOT_RECOGNIZED = (messageMessageState == (MessageState.NOT_RECOGNIZED));
                // read message.messageState == MessageState.NOT_TRANSACTION
                boolean messageMessageStateMessageStateNOT_TRANSACTION = (messageMessageState == (MessageState.NOT_TRANSACTION));
                // read message.messageState == MessageState.FILTERED_WHITELIST
                boolean messageMessageStateMessageStateFILTERED_WHITELIST = (messageMessageState == (MessageState.FILTERED_WHITELIST));
            if((dirtyFlags & 0x5L) != 0) {
                if(messageIsDeleted) {
                        dirtyFlags |= 0x200020L;
                }
                else {
                        dirtyFlags |= 0x400040L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageCreateTypeSms) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageCreateTypeGooglePay) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageMessageStateMessageStateTIME_OUT) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageMessageStateMessageStateFILTERED_BLACKLIST) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageMessageStateMessageStateNOT_RECOGNIZED) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageMessageStateMessageStateNOT_TRANSACTION) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageMessageStateMessageStateFILTERED_WHITELIST) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }

                // read message.isDeleted ? View.GONE : View.VISIBLE
                imageDeletedVisibility = ((messageIsDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read message.isDeleted ? text_inactive : ColorType.Text1
                statusViewTextColor = ((messageIsDeleted) ? (ViewDataBinding.getColorFromResource(statusView, ColorIds.text_inactive)) : (ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text1)));
                // imageSent shows only for CreateType.SMS and imageError only for GOOGLE_PAY; any
                // other create type, or a null one, hides both.
                imageSentVisibility = ((messageCreateTypeSms) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                imageErrorVisibility = ((messageCreateTypeGooglePay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Each state layout is tied to one MessageState: layoutUnrecognized to TIME_OUT,
                // layoutSms to FILTERED_BLACKLIST, layoutNotTransaction to NOT_RECOGNIZED,
                // layoutFiltered to NOT_TRANSACTION and layoutGooglePay to FILTERED_WHITELIST. At
                // most one of them is visible at a time.
                layoutUnrecognizedVisibility = ((messageMessageStateMessageStateTIME_OUT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                layoutSmsVisibility = ((messageMessageStateMessageStateFILTERED_BLACKLIST) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                layoutNotTransactionVisibility = ((messageMessageStateMessageStateNOT_RECOGNIZED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                layoutFilteredVisibility = ((messageMessageStateMessageStateNOT_TRANSACTION) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                layoutGooglePayVisibility = ((messageMessageStateMessageStateFILTERED_WHITELIST) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached only for a deleted message. It computes deletedNotNoConnection (deleted, with a
        // state other than NO_CONNECTION) and, under 0x100, messageStateNoConnection, which sets
        // either 0x1000000 or 0x800000 for the steps below.
        if((dirtyFlags & 0x110L) != 0) {
                if(message != null) {
                    // read message.messageState
                    messageMessageState = message.getMessageState();
                }
                // read message.isDeleted && message.messageState != MessageState.NO_CONNECTION
                deletedNotNoConnection = (dirtyFlags & 0x10L) != 0 && messageMessageState != (MessageState.NO_CONNECTION);
            if((dirtyFlags & 0x100L) != 0) {
                        // read message.messageState == MessageState.NO_CONNECTION
                        messageStateNoConnection = (messageMessageState == (MessageState.NO_CONNECTION));
                    if(messageStateNoConnection) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
            }
        }
        // deletedNotNoConnection is forced false when the message is not deleted or was not
        // re-read, so the timeout badge can show only for a deleted message; bit 0x100000 records
        // the true case.
        if((dirtyFlags & 0x5L) != 0) {
            if(!messageIsDeleted) {
                deletedNotNoConnection = false;
            }
            if(deletedNotNoConnection) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        else {
            deletedNotNoConnection = false;
        }
        // Bit 0x800000 marks a deleted message whose state is not NO_CONNECTION; the TIME_OUT
        // comparison is repeated for it so the retry step below has the value.
        if((dirtyFlags & 0x800000L) != 0) {
                // read message.messageState == MessageState.TIME_OUT
                messageMessageStateMessageStateTIME_OUT = (messageMessageState == (MessageState.TIME_OUT));
            if((dirtyFlags & 0x5L) != 0) {
                if(messageMessageStateMessageStateTIME_OUT) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // read message.messageState != MessageState.TIME_OUT
        showImageTimeout = (dirtyFlags & 0x100000L) != 0 && messageMessageState != (MessageState.TIME_OUT);
        // imageTimeout shows only when the message is deleted and its state is neither
        // NO_CONNECTION nor TIME_OUT. For example, a deleted NOT_RECOGNIZED message shows it,
        // while a deleted TIME_OUT message hides it.
        if((dirtyFlags & 0x5L) != 0) {
            if(!deletedNotNoConnection) {
                showImageTimeout = false;
            }
            if(showImageTimeout) {
                    dirtyFlags |= 0x100000000L;
            }
            else {
                    dirtyFlags |= 0x80000000L;
            }
                imageTimeoutVisibility = ((showImageTimeout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // showImageRetry starts true, so for a deleted message it stays true on NO_CONNECTION and
        // otherwise takes the TIME_OUT result. A message that is not deleted ends false, so for a
        // deleted message exactly one of the retry and timeout badges is visible.
        if((dirtyFlags & 0x100L) != 0) {
            // no connection shows the retry image, otherwise only a time-out does
            if(!messageStateNoConnection) {
                showImageRetry = messageMessageStateMessageStateTIME_OUT;
            }
        }
        else {
            showImageRetry = false;
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(!messageIsDeleted) {
                showImageRetry = false;
            }
            if(showImageRetry) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
                imageRetryVisibility = ((showImageRetry) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Theme colors and the retry listener are set only on a full rebind (0x4), so only
        // invalidateAll refreshes them; statusView's color is the exception, because it is
        // recomputed with each message.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setBackground(this.popupLayout, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
            this.timeView.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text3));
            this.messageText.setTextColor(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.Text2));
            this.retryButton.setOnClickListener(onClickListener);
        }
        // This runs for a new message or a full rebind; a call that only sets the listener leaves
        // every view here untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.popupLayout.setMessageState(messageMessageState);
            this.popupLayout.setTextSms(messageTextSmsGetTextSms);
            this.popupLayout.setWordException(messageWordException);
            this.popupLayout.setTransactionModel(messageTransaction);
            TextViewBindingAdapter.setText(this.timeView, messageDateCreate);
            this.imageRetry.setVisibility(imageRetryVisibility);
            this.imageSent.setVisibility(imageSentVisibility);
            this.imageError.setVisibility(imageErrorVisibility);
            this.layoutSms.setVisibility(layoutSmsVisibility);
            this.layoutGooglePay.setVisibility(layoutGooglePayVisibility);
            this.layoutFiltered.setVisibility(layoutFilteredVisibility);
            this.layoutUnrecognized.setVisibility(layoutUnrecognizedVisibility);
            this.layoutNotTransaction.setVisibility(layoutNotTransactionVisibility);
            this.imageDeleted.setVisibility(imageDeletedVisibility);
            this.imageTimeout.setVisibility(imageTimeoutVisibility);
            // statusView gets the same SMS text as the popup, colored text_inactive for a deleted
            // message and Text1 otherwise.
            TextViewBindingAdapter.setText(this.statusView, messageTextSmsGetTextSms);
            this.statusView.setTextColor(statusViewTextColor);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // message
        su.fentelin.paymaster.model.recognize.RecognitionMessage message = this.message;
        // listener
        su.fentelin.paymaster.ui.messages.history.MessageCallbacks listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

            // sourceId is not checked because the retry button is the only click source. A null
            // listener drops the click, and a null message is passed on as it is.
            listenerJavaLangObjectNull = (listener) != (null);
            if (listenerJavaLangObjectNull) {

                listener.onMessageSelected(message);
            }
    }
}
