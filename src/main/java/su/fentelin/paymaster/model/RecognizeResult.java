/*
 * Holds the outcome of recognizing a message: the raw text, an account string, the built
 * Transaction and its RecognizedSmsTips record. Those four final fields are set once by a
 * constructor. The log of the original text and the currency are filled in or replaced later
 * through setters.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.Nullable;

import java.util.Currency;

import su.fentelin.paymaster.model.logs.LogOriginalText;

public class RecognizeResult {
    private final String sms;
    private final String account;
    private final Transaction transaction;
    private final RecognizedSmsTips recognizedSmsTips;
    /**
     * Null when the four-argument constructor was used and setLogOriginalText has not been called.
     */
    private LogOriginalText logOriginalText;
    /**
     * No constructor sets this, so it stays null until setCurrency is called.
     */
    private Currency currency;

    public RecognizeResult(String sms, String account, Transaction transaction,
                           RecognizedSmsTips recognizedSmsTips) {
        this.sms = sms;
        this.account = account;
        this.transaction = transaction;
        this.recognizedSmsTips = recognizedSmsTips;
    }

    public RecognizeResult(String sms, String account, Transaction transaction,
                           RecognizedSmsTips recognizedSmsTips, LogOriginalText logOriginalText) {
        this.sms = sms;
        this.account = account;
        this.transaction = transaction;
        this.recognizedSmsTips = recognizedSmsTips;
        this.logOriginalText = logOriginalText;
    }

    public String getAccount() {
        return account;
    }

    public Currency getCurrency() {
        return currency;
    }

    @Nullable
    public LogOriginalText getLogOriginalText() {
        return logOriginalText;
    }

    public RecognizedSmsTips getRecognizedSmsTips() {
        return recognizedSmsTips;
    }

    public String getSms() {
        return sms;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setLogOriginalText(LogOriginalText logOriginalText) {
        this.logOriginalText = logOriginalText;
    }
}
