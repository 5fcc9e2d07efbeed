/*
 * Lists three outcomes, keeping NOT_FOUND apart from an explicit denial.
 */
package app.permission;

/**
 * 单个权限的申请结果
 */
public enum PermissionState {
    GRANTED, DENIED, NOT_FOUND
}
