/*
 * Mutable holder for one prompt_table row. loadRecord fills it column by column, PromptController
 * reads and changes it, and saveRecord writes every field back under promptKey.
 */
package com.nd.hilauncherdev.framework.view.prompt;

public class PromptRecord {

    private String promptKey;

    private int pnum;

    /**
     * Holds one of the PromptDefaults PINORUP_ values, which dismissPrompt matches exactly.
     */
    private int pinOrUp;

    /**
     * PROMPT_ENABLED or PROMPT_NONE.
     */
    private int isPrompt;
    
    /**
     * Lowest version code at which the prompt may show.
     */
    private int versionCode;
    
    private long promptTime;
    

    public PromptRecord(String promptKey,int pnum,int pinOrUp,int isPrompt,int versionCode,long promptTime){
        this.promptKey = promptKey;
        this.pnum = pnum;
        this.pinOrUp = pinOrUp;
        this.isPrompt = isPrompt;
        this.versionCode = versionCode;
        this.promptTime = promptTime;
    }

    public PromptRecord() {

    }

    public String getPromptKey() {
        return promptKey;
    }

    public void setPromptKey(String promptKey) {
        this.promptKey = promptKey;
    }

    public int getPnum() {
        return pnum;
    }

    public void setPnum(int pnum) {
        this.pnum = pnum;
    }

    public int getPinOrUp() {
        return pinOrUp;
    }

    public void setPinOrUp(int pinOrUp) {
        this.pinOrUp = pinOrUp;
    }

    public int getIsPrompt() {
        return isPrompt;
    }

    public void setIsPrompt(int isPrompt) {
        this.isPrompt = isPrompt;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public long getPromptTime() {
        return promptTime;
    }

    public void setPromptTime(long promptTime) {
        this.promptTime = promptTime;
    }
}
