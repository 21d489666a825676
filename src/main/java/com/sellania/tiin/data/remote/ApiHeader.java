/*
 * Bundles two sets of request credentials for dependency injection: a public one that holds only
 * an API key, supplied through the ApiInfo-qualified string, and a protected one that adds a user
 * id and an access token. Both classes are mutable, and their fields are marked for Gson with
 * snake_case names, so a header turns into JSON with api_key, user_id and access_token keys.
 */
package com.sellania.tiin.data.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sellania.tiin.di.ApiInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope means that, within an injector that honours it, all consumers share these header
 * objects and see changes made through their setters.
 */
@Singleton
public class ApiHeader {

    public ProtectedApiHeader protectedApiHeader;
    public PublicApiHeader publicApiHeader;

    @Inject
    public ApiHeader(PublicApiHeader publicApiHeader, ProtectedApiHeader protectedApiHeader) {
        this.publicApiHeader = publicApiHeader;
        this.protectedApiHeader = protectedApiHeader;
    }

    public ProtectedApiHeader getProtectedApiHeader() {
        return protectedApiHeader;
    }

    public PublicApiHeader getPublicApiHeader() {
        return publicApiHeader;
    }

    public static final class ProtectedApiHeader {

        @Expose
        @SerializedName("api_key")
        public String apiKey;

        /**
         * Boxed, so it may be null; Gson leaves null fields out of its JSON by default.
         */
        @Expose
        @SerializedName("user_id")
        public Long userId;

        @Expose
        @SerializedName("access_token")
        public String accessToken;

        public ProtectedApiHeader(String apiKey, Long userId, String accessToken) {
            this.apiKey = apiKey;
            this.userId = userId;
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getApiKey() {
            return apiKey;
        }

        public Long getUserId() {
            return userId;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

    }

    public static final class PublicApiHeader {

        @Expose
        @SerializedName("api_key")
        public String apiKey;

        /**
         * The ApiInfo qualifier selects which String binding is injected as the key.
         */
        @Inject
        public PublicApiHeader(@ApiInfo String apiKey) {
            this.apiKey = apiKey;
        }

        public String getApiKey() {
            return apiKey;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

    }

}
