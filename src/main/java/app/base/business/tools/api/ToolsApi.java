/*
 * Runs a tool function on a path or web URL, with instance resolved once through ServiceManager
 * when the interface initializes.
 */
package app.base.business.tools.api;

import app.service.ServiceImpl;
import app.service.ServiceManager;

import android.content.Context;

@ServiceImpl("com.rs.business.impl.ToolsApiImpl")
public interface ToolsApi {

    ToolsApi instance = ServiceManager.getService(ToolsApi.class);

    void process(Context context, FunctionType functionType, String path, String webUrl);
}
