/*
 * Builds a new Presenter on each get call from a ButtonLabels, a PresenterSettings and a
 * LoggerFactory, read from its three a_2 fields at that moment in that order. newPresenter builds
 * one from ready values, and create wraps three a_2 values in a provider. No Presenter is kept
 * between calls.
 */
package presenters;

import logging.LoggerFactory;

import g5.e;

import labels.ButtonLabels;

import q6.a_2;

import settings.PresenterSettings;

public final class PresenterProvider implements e<Presenter>
{
    private final a_2<ButtonLabels> buttonLabelsProvider;
    private final a_2<PresenterSettings> settingsProvider;
    private final a_2<LoggerFactory> loggerFactoryProvider;
    
    
    public PresenterProvider(
        a_2<ButtonLabels> arg1,
        a_2<PresenterSettings> arg2,
        a_2<LoggerFactory> arg3
    )
    {
        buttonLabelsProvider = arg1;
        settingsProvider = arg2;
        loggerFactoryProvider = arg3;
    }
    
    
    public static Presenter newPresenter(
        ButtonLabels arg1,
        PresenterSettings arg2,
        LoggerFactory arg3
    )
    {
        return new Presenter(arg1, arg2, arg3);
    }
    
    
    public static PresenterProvider create(
        a_2<ButtonLabels> arg1,
        a_2<PresenterSettings> arg2,
        a_2<LoggerFactory> arg3
    )
    {
        return new PresenterProvider(arg1, arg2, arg3);
    }
    
    
    @Override
    public Presenter get()
    {
        return newPresenter(
            buttonLabelsProvider.get(),
            settingsProvider.get(),
            loggerFactoryProvider.get()
        );
    }
}
