/*
 * Holds one sound's resource, loaded pool ID, two display names and whether it loops while held.
 */
package pkg.PiSound;

public class SoundHandler {
    int soundId;
    int resource;
    String sndNameJ;
    String sndNameE;
    boolean infinityFlag;
    SoundHandler(int rs, boolean flgInf, String nStr, String nEn){
    	this.resource =rs;
    	this.infinityFlag =flgInf;
    	this.sndNameJ =nStr;
    	this.sndNameE =nEn;
    }
}
