/* Stand-in for the plug-in common library's uploaded file: the stored file key and its name. */
package com.lorvonix.pulgin.cargo.common.biz.lib.model;

public class FileBean {

    public String file;
    public String name;
}
