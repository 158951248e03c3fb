package cn.rennevik.springo.core.sms;

import java.util.List;

/**
 * Implementations choose how messages are delivered; callers only get a boolean result.
 */
public interface IShortMessage {

    /**
     * Sends an SMS with the given content to the given phone numbers.
     *
     * @param phones  recipient phone numbers
     * @param content message text
     */
    boolean sendSms(List<String> phones, String content);

}
