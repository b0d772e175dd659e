/*
 * Contract for holders of optional web client task data, with a nullable getter and setter.
 */
package su.fentelin.paymaster.api.paymaster.vo;

import org.jetbrains.annotations.Nullable;

import su.fentelin.paymaster.api.paymaster.vo.web.WebClientTaskData;

public interface PackClientTaskData {

    @Nullable
    WebClientTaskData getWebClientTaskData();

    void setWebClientTaskData(@Nullable WebClientTaskData webClientTaskData);
}
