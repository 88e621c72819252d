/*
 * Lombok-generated accessors make this the holder that SentenceData.toSentence fills with id,
 * content, audio URL, time limit and avatar.
 */
package app.lesson.model;

import speaking.result.EvalResult;

import lombok.Data;

@Data
public class Sentence {
    public String sentenceId;
    public String content;
    public String title;
    public int position;
    public int timeLimit;
    public int wordCount;
    public String audioUrl;
    public String speakerAvatar;
    public EvalResult speechInfo;
}
