package com.ch999.jiujibase.request;

/**
 * Version check of the app: AppApi.checkUpdate, under the name the splash presenter uses.
 */
public class UpdateApi extends BaseApi {
}
